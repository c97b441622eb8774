package api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import store.blindbox.data.SynthesisMapItem;
import store.blindbox.net.request.BoxIds;
import store.blindbox.net.response.Resp;

/**
 * Synthesis materials of a blind box machine.
 */
public interface BoxService {

    /**
     * 盲盒机的合成材料：绑定到该机台的合成表条目，materialCount 为用户仓库中已有的份数
     * */
    @POST("blindbox/querySynthesis")
    Single<Resp<List<SynthesisMapItem>>> querySynthesis(@Body BoxIds boxIds);
}
