package api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import store.blindbox.net.request.BoxIds;
import store.blindbox.net.response.BoxSet;
import store.blindbox.net.response.Resp;

/**
 * A real-time machine's boxes.
 */
public interface MachineApi {

    /**
     * 当前局还可选的盒子
     * */
    @POST("blindbox/getMachineBoxes")
    Observable<Resp<BoxSet>> getBoxes(@Body BoxIds ids);
}
