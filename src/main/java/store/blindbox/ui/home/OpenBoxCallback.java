/*
 * Adapts OpenBoxAnim's result handlers to the c_2 interface. b receives an untyped result, and op
 * picks both the handler and the type the result is cast to. Ops 0, 1 and 3 reach the three
 * startRefresh handlers, op 2 reaches onUnboxClick$lambda10, and any other value reaches
 * onListReceived.
 */
package store.blindbox.ui.home;

import java.util.ArrayList;

import ka.c_2;

import store.blindbox.data.PayMentMethod;
import store.blindbox.data.User;
import store.blindbox.net.response.Content;
import store.blindbox.net.response.OccupyRecord;

public final class OpenBoxCallback implements c_2 {

    // Selects which OpenBoxAnim result handler this callback forwards to
    public final int op;

    public final OpenBoxAnim openBoxAnim;

    public OpenBoxCallback(OpenBoxAnim openBoxAnim, int i) {
        op = i;
        this.openBoxAnim = openBoxAnim;
    }

    @Override
    public final void b(Object obj) {
        // The cast must match the op, so op 1 given a User throws ClassCastException. A null
        // result passes every cast and reaches the handler as null.
        switch (op) {
            case 0: {
                OpenBoxAnim.startRefresh$lambda7(openBoxAnim, (PayMentMethod) obj);
                return;
            }
            case 1: {
                OpenBoxAnim.startRefresh$lambda8(openBoxAnim, (Content) obj);
                return;
            }
            case 2: {
                OpenBoxAnim.onUnboxClick$lambda10(openBoxAnim, (OccupyRecord) obj);
                return;
            }
            case 3: {
                OpenBoxAnim.startRefresh$lambda9(openBoxAnim, (User) obj);
                return;
            }
            default: {
                OpenBoxAnim.onListReceived(openBoxAnim, (ArrayList) obj);
                return;
            }
        }
    }
}
