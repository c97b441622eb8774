package api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import store.blindbox.data.Address;
import store.blindbox.net.request.PageTags;
import store.blindbox.net.response.Resp;

/**
 * Shipping-address endpoints.
 */
public interface ApiService {

    /**
     * The user's shipping addresses, the default one first.
     */
    @POST("account/getAddrList")
    Single<Resp<List<Address>>> getAddrList(@Body PageTags pageTags);
}
