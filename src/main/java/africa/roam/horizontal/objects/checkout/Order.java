/*
 * Order models a checkout order built from API JSON and exposes display values for it.
 * fromApi(JSONArray) hands each element to fromApi(JSONObject), which fills a new Order through
 * its setters. The status arrives as text: setOrderStatus(String) keeps that raw text and also
 * maps it to a Status constant. The display text and colour come from the constant and fall back
 * to the raw text or the primary colour. isPaid and isSuccess test the raw text instead.
 */
package africa.roam.horizontal.objects.checkout;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.networking.JsonHelper;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Order
{
    /**
     * Raw status values tested by isPaid and isSuccess; "completed" has no Status constant, so a
     * completed order maps to UNKNOWN and shows its raw text.
     */
    public static final String STATUS_PAID = "paid",
            STATUS_SUCCESS = "completed";

    private float mAmount;
    private long mId;
    private String mMessage,
            mOrderStatusText,
            mPaymentMethod,
            mProducts,
            mRedirectUrl;
    private Status mOrderStatus;
    private Date mPurchaseDate;

    /**
     * Deserialize an API response into a list of orders
     *
     * @param array The orders from the given response
     *
     * @return The Android representation of the orders
     */

    public static ArrayList<Order> fromApi(JSONArray array)
    {
        return JsonHelper.loop(
                array,
                new JsonHelper.LoopListener()
                {
                    @Override
                    public Order getItem(JSONObject jsonData)
                    {
                        return Order.fromApi(jsonData);
                    }
                }
        );
    }

    /**
     * Deserialize an API response into an order
     *
     * @param object The order from the given response
     *
     * @return The Android representation of the order
     */

    public static Order fromApi(JSONObject object)
    {
        JsonHelper jsonHelper = new JsonHelper(object);

        Order order = new Order();
        order.setId(jsonHelper.getLong("id"));
        order.setOrderStatus(jsonHelper.getString("status"));
        order.setMessage(jsonHelper.getString("message"));
        order.setAmount(jsonHelper.getFloat("amount"));
        order.setPaymentMethod(jsonHelper.getString("payment_method"));
        order.setProducts(jsonHelper.getString("product"));
        order.setPurchaseDate(jsonHelper.getString("created_at"));
        // The redirect value is read as a string and wrapped in a second JsonHelper, from which
        // the url field is taken.
        order.setRedirectUrl(new JsonHelper(jsonHelper.getString("redirect")).getString("url"));

        return order;
    }

    public float getAmount()
    {
        return mAmount;
    }

    public long getId()
    {
        return mId;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public Status getOrderStatus()
    {
        return mOrderStatus;
    }

    public int getOrderStatusBgColor()
    {
        // fromServer never returns null, so this branch applies only when no status was ever set
        // or setOrderStatus(Status) was given null.
        if (mOrderStatus == null)
            return R.color.colorPrimary;
        else
            return mOrderStatus.getColourResId();
    }

    public String getOrderStatusDisplayText()
    {
        // Unrecognised server values fall back to the raw text; for example "refunded" maps to
        // UNKNOWN and shows the capitalised raw string, while "paid" maps to PAID and shows the
        // capitalised form of that constant's server string.
        return mOrderStatus != null && mOrderStatus != Status.UNKNOWN
                ? mOrderStatus.getDisplayText()
                : StringUtils.capitalizeFirstLetter(mOrderStatusText);
    }

    public String getPaymentMethod()
    {
        return mPaymentMethod;
    }

    public String getProducts()
    {
        return mProducts;
    }

    public Date getPurchaseDate()
    {
        return mPurchaseDate;
    }

    public String getRedirectUrl()
    {
        return mRedirectUrl;
    }

    public boolean isPaid()
    {
        // Compares the stored raw text, not the enum, so it reflects the last value passed to
        // setOrderStatus(String).
        return mOrderStatusText.equals(STATUS_PAID);
    }

    public boolean isSuccess()
    {
        // The constant is the receiver, so a null status text gives false here.
        return STATUS_SUCCESS.equals(mOrderStatusText);
    }

    public void setAmount(float amount)
    {
        mAmount = amount;
    }

    public void setId(long id)
    {
        mId = id;
    }

    public void setMessage(String message)
    {
        mMessage = message;
    }

    public void setOrderStatus(String orderStatus)
    {
        mOrderStatusText = orderStatus;
        // The raw text is stored first, then mapped; calling setOrderStatus(Status) alone leaves
        // the raw text unchanged, so isPaid, isSuccess and the fallback display text keep the
        // older value.
        setOrderStatus(Status.fromServer(orderStatus));
    }

    public void setOrderStatus(Status orderStatus)
    {
        mOrderStatus = orderStatus;
    }

    public void setPaymentMethod(String paymentMethod)
    {
        mPaymentMethod = paymentMethod;
    }

    public void setProducts(String products)
    {
        mProducts = products;
    }

    public void setPurchaseDate(String purchaseDate)
    {
        // The created_at string is converted to a Date with this pattern, so the server value must
        // follow that layout.
        mPurchaseDate = DateUtils.format(
                purchaseDate,
                "yyyy-MM-dd H:m:s"
        );
    }

    public void setRedirectUrl(String url)
    {
        mRedirectUrl = url;
    }

    @Override
    public String toString()
    {
        return "Order{" +
                "mId=" + mId +
                ", mOrderStatus='" + mOrderStatus + '\'' +
                ", mAmount=" + mAmount +
                ", mMessage='" + mMessage + '\'' +
                ", mProducts='" + mProducts + '\'' +
                ", mPaymentMethod='" + mPaymentMethod + '\'' +
                ", mPurchaseDate='" + mPurchaseDate + '\'' +
                ", mRedirectUrl='" + mRedirectUrl + '\'' +
                '}';
    }

    /**
     * Each constant pairs the exact string the server sends with a colour resource used as the
     * order's status background.
     */
    public enum Status
    {
        PAID("paid", R.color.my_account_blue),
        PENDING("pending", R.color.my_account_orange),
        CANCELLED("cancelled", R.color.colorAccent),
        ERROR("error", R.color.colorAccent),
        UNKNOWN("", R.color.colorPrimary);

        private String mServerString;
        private int mColourResId;

        Status(String serverString, int colourResId)
        {
            mServerString = serverString;
            mColourResId = colourResId;
        }

        /**
         * Return the status from the server response string
         *
         * @param serverResponse The server's response
         */

        public static Status fromServer(String serverResponse)
        {
            // Walks the constants in declaration order and returns the first exact, case-sensitive
            // match; "PAID" or null therefore yield UNKNOWN.
            for (Status status : Status.values())
                if (status.getServerString().equals(serverResponse))
                    return status;

            return UNKNOWN;
        }

        public int getColourResId()
        {
            return mColourResId;
        }

        public String getDisplayText()
        {
            return StringUtils.capitalizeFirstLetter(mServerString);
        }

        public String getServerString()
        {
            return mServerString;
        }
    }
}
