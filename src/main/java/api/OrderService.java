package api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import store.blindbox.data.MailOrderInfo;
import store.blindbox.net.request.CreateMailOrder;
import store.blindbox.net.request.PageMarks;
import store.blindbox.net.response.OrderRecords;
import store.blindbox.net.response.Resp;

/**
 * Mail orders for warehouse goods, and the user's blind-box purchase records.
 */
public interface OrderService {

    /**
     * Ships the given goods of one supplier to the address; the goods leave the warehouse.
     */
    @POST("blindbox/createMailOrder")
    Single<Resp<MailOrderInfo>> createMailOrder(@Body CreateMailOrder createMailOrder);

    /**
     * One page of blind-box purchases, newest first.
     */
    @POST("account/getOrderRecords")
    Single<Resp<List<OrderRecords>>> getOrderRecords(@Body PageMarks pageMarks);
}
