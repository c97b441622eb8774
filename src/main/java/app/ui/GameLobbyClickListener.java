/*
 * Click listener for a dialog of game launch entries. Each type shows a toast, builds a deep-link
 * URI that opens GameWebActivity with a web address, starts an ACTION_VIEW intent for it and
 * dismisses the dialog. Every type but 0 also looks up a DisplayGameLobby by key in UserObject's
 * display game config and appends its IMTopic and loading path. Types 0 to 4 use fixed addresses,
 * while type 5 and every other type take the address from the entry's click target.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldeno.devbox.core.ext.ActivityExtKt;

import java.util.Map;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;
import store.blindbox.UserObject;
import store.blindbox.net.response.DisplayGameLobby;

public final class GameLobbyClickListener implements View.OnClickListener {
    public final int type;
    public final Context context;
    public final MaterialDialog dialog;

    /**
     * The switch has only a default branch, so every type stores the same context and dialog, and
     * both final fields are assigned on that single path.
     */
    public GameLobbyClickListener(Context context, MaterialDialog dialog, int type) {
        this.type = type;
        switch (type) {
            default:
                this.context = context;
                this.dialog = dialog;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Context context = this.context;
                MaterialDialog dialog = this.dialog;
                ActivityExtKt.toast(context, "http://192.168.50.178:7456/");
                // startActivity runs before dismiss, so an intent that no activity can handle
                // throws ActivityNotFoundException and leaves the dialog open.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("shopapp://shop.example/GameWebActivity?webUrl=http://192.168.50.178:7456/")));
                dialog.dismiss();
                return;
            }
            case 1: {
                Context context = this.context;
                MaterialDialog dialog = this.dialog;
                ActivityExtKt.toast(context, "http://192.168.50.178:7456/");
                Map<String, DisplayGameLobby> displayGameConfig = UserObject.INSTANCE.getDisplayGameConfig();
                // checkNotNull throws NullPointerException when the config or the keyed entry is
                // missing, so this type needs both to be present in UserObject.
                Intrinsics.checkNotNull(displayGameConfig);
                DisplayGameLobby displayGameLobby = displayGameConfig.get("GameBaseLevelRoll");
                Intrinsics.checkNotNull(displayGameLobby);
                // RollType is 0 here and 1 in type 2; IMTopic and loadPath are appended as the
                // entry's getters return them.
                String url = "shopapp://shop.example/GameWebActivity?webUrl=http://192.168.50.178:7456?RollType=0&IMTopic=" + displayGameLobby.getIMTopic() + "&loadPath=" + displayGameLobby.getLoadingUrl();
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                dialog.dismiss();
                return;
            }
            case 2: {
                Context context = this.context;
                MaterialDialog dialog = this.dialog;
                ActivityExtKt.toast(context, "http://192.168.50.178:7456/");
                Map<String, DisplayGameLobby> displayGameConfig = UserObject.INSTANCE.getDisplayGameConfig();
                Intrinsics.checkNotNull(displayGameConfig);
                DisplayGameLobby displayGameLobby = displayGameConfig.get("GameRoll");
                Intrinsics.checkNotNull(displayGameLobby);
                String url = "shopapp://shop.example/GameWebActivity?webUrl=http://192.168.50.178:7456?RollType=1&IMTopic=" + displayGameLobby.getIMTopic() + "&loadPath=" + displayGameLobby.getLoadingUrl();
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                dialog.dismiss();
                return;
            }
            case 3: {
                Context context = this.context;
                MaterialDialog dialog = this.dialog;
                ActivityExtKt.toast(context, "http://192.168.50.178:7456/");
                Map<String, DisplayGameLobby> displayGameConfig = UserObject.INSTANCE.getDisplayGameConfig();
                Intrinsics.checkNotNull(displayGameConfig);
                // Type 3 reads the GameNumberWheel entry but keeps a fixed address, with only
                // IMTopic and loadPath appended.
                DisplayGameLobby displayGameLobby = displayGameConfig.get("GameNumberWheel");
                Intrinsics.checkNotNull(displayGameLobby);
                String url = "shopapp://shop.example/GameWebActivity?webUrl=http://192.168.50.178:7456/&IMTopic=" + displayGameLobby.getIMTopic() + "&loadPath=" + displayGameLobby.getLoadingUrl();
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                dialog.dismiss();
                return;
            }
            case 4: {
                Context context = this.context;
                MaterialDialog dialog = this.dialog;
                ActivityExtKt.toast(context, "Cocos Test");
                Map<String, DisplayGameLobby> displayGameConfig = UserObject.INSTANCE.getDisplayGameConfig();
                Intrinsics.checkNotNull(displayGameConfig);
                // Type 4 reads the GameBaseLevelRoll entry and pairs its values with a fixed
                // address.
                DisplayGameLobby displayGameLobby = displayGameConfig.get("GameBaseLevelRoll");
                Intrinsics.checkNotNull(displayGameLobby);
                String url = "shopapp://shop.example/GameWebActivity?webUrl=https://games.example/CSGO/index.html&IMTopic=" + displayGameLobby.getIMTopic() + "&loadPath=" + displayGameLobby.getLoadingUrl();
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                dialog.dismiss();
                return;
            }
            case 5: {
                Context context = this.context;
                MaterialDialog dialog = this.dialog;
                ActivityExtKt.toast(context, "Cocos Test");
                Map<String, DisplayGameLobby> displayGameConfig = UserObject.INSTANCE.getDisplayGameConfig();
                Intrinsics.checkNotNull(displayGameConfig);
                DisplayGameLobby displayGameLobby = displayGameConfig.get("GameNumberWheel");
                Intrinsics.checkNotNull(displayGameLobby);
                // Uri.encode percent-escapes the click target and the loading URL so that their
                // own ':', '/', '?' and '&' do not split the outer deep link's query. For example,
                // "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2". IMTopic is appended as it is.
                String url = "shopapp://shop.example/GameWebActivity?webUrl=" + Uri.encode(displayGameLobby.getClickTarget()) + "&IMTopic=" + displayGameLobby.getIMTopic() + "&loadPath=" + Uri.encode(displayGameLobby.getLoadingUrl());
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                dialog.dismiss();
                return;
            }
            // Every type outside 0 to 5 lands here, which works like type 5 but reads the
            // GameBaseLevelRoll entry.
            default: {
                Context context = this.context;
                MaterialDialog dialog = this.dialog;
                ActivityExtKt.toast(context, "H5 Test");
                Map<String, DisplayGameLobby> displayGameConfig = UserObject.INSTANCE.getDisplayGameConfig();
                Intrinsics.checkNotNull(displayGameConfig);
                DisplayGameLobby displayGameLobby = displayGameConfig.get("GameBaseLevelRoll");
                Intrinsics.checkNotNull(displayGameLobby);
                String url = "shopapp://shop.example/GameWebActivity?webUrl=" + Uri.encode(displayGameLobby.getClickTarget()) + "&IMTopic=" + displayGameLobby.getIMTopic() + "&loadPath=" + Uri.encode(displayGameLobby.getLoadingUrl());
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                dialog.dismiss();
                return;
            }
        }
    }
}
