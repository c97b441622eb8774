/*
 * Declares data access for cached BaseResponse rows in the Response table, implemented by
 * ResponseDao_Impl.
 */
package store.blindbox.util;

import java.util.List;

import store.blindbox.net.response.BaseResponse;

public interface ResponseDao {
    List<BaseResponse> getAll();

    Long insert(BaseResponse users);

    int update(BaseResponse response);

    int delete(BaseResponse order);

    BaseResponse getBaseResponseByKey(String key);

}
