/*
 * Abstract Room database that gives access to the ResponseDao over the Response cache.
 */
package store.blindbox.util;

import androidx.room.RoomDatabase;

public abstract class ResponseDataBase extends RoomDatabase {

    public abstract ResponseDao baseResponse();
}
