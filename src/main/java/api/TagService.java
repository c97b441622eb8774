/*
 * Declares one Retrofit POST call that fetches the user's tags as a string list inside Resp.
 */
package api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import store.blindbox.net.request.PageTags;
import store.blindbox.net.response.Resp;

/**
 * The user's tags.
 */
public interface TagService {

    @POST("account/getTags")
    Single<Resp<List<String>>> getTags(@Body PageTags pageTags);
}
