/*
 * Parses the "categories" array from a successful API reply into Category objects and stores them
 * through a new FileRepository built from the response's context. The base class's success
 * handling runs first.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.repositories.horizontal.FileRepository;

import android.content.Context;

import java.util.ArrayList;

public class CategoriesGetResponse extends ApiResponse {

    public CategoriesGetResponse(final Context context) {
        super(context);
    }


    @Override
    public void onSuccess() {
        super.onSuccess();

        final FileRepository fileRepository = new FileRepository(getContext());
        final ArrayList<Category> categories = Category.fromApi(getDataHelper().getArray("categories"));
        fileRepository.saveCategories(categories);
    }

}
