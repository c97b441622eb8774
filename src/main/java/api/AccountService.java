package api;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import store.blindbox.net.request.SynthesisMapId;
import store.blindbox.net.response.Resp;
import store.blindbox.net.response.SynthesisMapDetail;

/**
 * Synthesis maps: combining warehouse goods into the map's target goods.
 */
public interface AccountService {

    /**
     * The map's items with the user's material counts, and the fire coins synthesising all would
     * gain.
     */
    @POST("account/getSynthesisMap")
    Single<Resp<SynthesisMapDetail>> getSynthesisMap(@Body SynthesisMapId synthesisMapId);

    /**
     * Synthesises every ready item of the map: the materials leave the warehouse, the produced goods
     * and coins are added; ProduceAwardList lists what was produced.
     */
    @POST("account/synthesisAll")
    Single<Resp<SynthesisMapDetail>> synthesisAll(@Body SynthesisMapId synthesisMapId);
}
