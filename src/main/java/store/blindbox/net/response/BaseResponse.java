/*
 * Plain holder for a key, a response string and an expiration value, filled either through setters
 * after the empty constructor or all at once through the three-argument constructor.
 */
package store.blindbox.net.response;

public class BaseResponse {

    private String key;
    private String response;
    private Long Expiration;

    public BaseResponse() {
    }

    public Long getExpiration() {
        return Expiration;
    }

    public String getKey() {
        return key;
    }

    public String getResponse() {
        return response;
    }

    public void setExpiration(Long expiration) {
        Expiration = expiration;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public BaseResponse(String key, String response, Long expiration) {
        // The key must be non-null and at least two characters long, or substring throws; its last
        // two characters are compared to a pair of double quotes.
        String end = key.substring(key.length()-2,key.length());
        if(end.equals("\"\"")){
            // Only the trailing "" pair is removed, so a""b"" becomes a""b.
            this.key = key.substring(0, key.length()-2);
        }else {
            this.key = key;
        }
        this.response = response;
        Expiration = expiration;
    }
}
