package africa.roam.horizontal.dagger;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.UserBroker;

import javax.inject.Inject;

/**
 * Gives access to an injected {@link UserBroker} from places where field injection is not set up.
 */
public class InjectWrapperUserBroker {

    /**
     * This field must not be private, because the members injector assigns it directly.
     */
    @Inject
    UserBroker mUserBroker;

    public InjectWrapperUserBroker() {
        HorizontalApplication.component().inject(this);
    }

    public UserBroker getUserBroker() {
        return mUserBroker;
    }

}
