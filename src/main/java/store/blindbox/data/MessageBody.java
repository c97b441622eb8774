/*
 * Holds one message's To, From, Source and Body strings and an int ChatType. The constructor
 * rejects a null in any of the four strings, and no field can change afterwards.
 */
package store.blindbox.data;

import kotlin.jvm.internal.Intrinsics;

public final class MessageBody {
    private final String Body;
    private final int ChatType;
    private final String From;
    private final String Source;
    private final String To;

    public MessageBody(String to, String from, int chatType, String source, String body) {
        Intrinsics.checkNotNullParameter(to, "To");
        Intrinsics.checkNotNullParameter(from, "From");
        Intrinsics.checkNotNullParameter(source, "Source");
        Intrinsics.checkNotNullParameter(body, "Body");

        this.To = to;
        this.From = from;
        this.ChatType = chatType;
        this.Source = source;
        this.Body = body;
    }

    public final String getBody() {
        return this.Body;
    }

    public final int getChatType() {
        return this.ChatType;
    }

    public final String getFrom() {
        return this.From;
    }

    public final String getSource() {
        return this.Source;
    }

    public final String getTo() {
        return this.To;
    }
}
