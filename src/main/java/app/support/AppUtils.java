/*
 * Gathers static helpers: character tests and a cost-based mode picker for text, argument and
 * state checks, and a permission check that also consults the app op. It also covers Material
 * shape and dialog setup, progression and rounding arithmetic, Rx request counting and lifecycle
 * binding, camera rotation math, and coroutine error routing. The class keeps no fields, so each
 * method works only on its arguments and on platform services. pickEncodingMode drives the
 * character predicates and calls findMinCost. setCustomView must add a view before getCustomView2
 * can return one.
 */
package app.support;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

public class AppUtils {
    /**
     * Only the ASCII digits 0–9 count; other Unicode digits return false.
     */
    public static boolean isDigit(char c){
        return c>='0' && c<='9';
    }
    /**
     * Accepts the three special characters, space, digits and uppercase A–Z only; lowercase
     * letters return false, and pickEncodingMode uses this test for the cheap case of cost index
     * 3.
     */
    public static boolean isAlnumOrSpace(char c){
        return isSpecialChar(c)  || c == ' ' ||
                (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }
    /**
     * Matches carriage return, '*' and '>'; in pickEncodingMode these settle a tie between cost
     * indices 1 and 3.
     */
    public static boolean isSpecialChar(char c) {
        return (c == '\r') || (c == '*') || (c == '>');
    }
    /**
     * True for the upper half of Latin-1, 0x80–0xFF, which every cost index except 5 prices higher
     * than other characters.
     */
    public static boolean isLatin1High(char c) {
        return c >= 0x80 && c <= 0xff;
    }

    public static void throwIllegalCharacter(char c)  {
        String h = Integer.toHexString(c);
        // Pads the hex code to four digits: for 'é' (0xe9) h is "e9", p is "00" and the message
        // ends "(0x00e9)"; a char never needs more than four hex digits, so the substring bound
        // stays non-negative.
        String p = "0000".substring(0, 4 - h.length());
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + p + h + ")");
    }

    /**
     * Chooses one of six encoding modes for the text from {@code start} on
     * by comparing the accumulated per-character cost of each mode.
     */
    public static int pickEncodingMode(CharSequence msg, int start, int initialState) {
        // With nothing left to read, the current mode is kept.
        if (start >= msg.length()) {
            return initialState;
        }
        float[] costs;
        // Starting in mode 0 makes mode 0 free and charges the others one unit for switching; from
        // any other mode, every mode starts one unit higher than in the mode-0 case.
        if (initialState == 0) {
            costs = new float[] {
                0f,
                1f,
                1f,
                1f,
                1f,
                1.25f
            };
        } else {
            costs = new float[] {
                1f,
                2f,
                2f,
                2f,
                2f,
                2.25f
            };
            // The current mode pays no switch cost, e.g. initialState 2 gives [1, 2, 0, 2, 2,
            // 2.25]; initialState must be 0–5, or this index is out of bounds.
            costs[initialState] = 0f;
        }
        int idx = start;
        do {
            char c = msg.charAt(idx);

            // Index 0 prices digits at half a unit, so two digits share one unit. Any other
            // character first rounds the running cost up to a whole unit, so a lone pending digit
            // is charged in full. It then adds 2 for Latin-1 high characters and 1 otherwise.
            if (isDigit(c)) {
                costs[0] += 0.5f;
            } else if (isLatin1High(c)) {
                costs[0] = (float) Math.ceil(costs[0]);
                costs[0] += 2f;
            } else {
                costs[0] = (float) Math.ceil(costs[0]);
                costs[0]++;
            }

            // Indices 1 and 2 both charge 2/3 for space, digits and one letter case (uppercase for
            // 1, lowercase for 2), 4/3 for other characters and 8/3 for Latin-1 high ones.
            if (c == ' ' ||
                    (c >= '0' && c <= '9') ||
                    (c >= 'A' && c <= 'Z')) {
                costs[1] += 2.0f / 3.0f;
            } else if (isLatin1High(c)) {
                costs[1] += 8.0f / 3.0f;
            } else {
                costs[1] += 4.0f / 3.0f;
            }

            if (c == ' ' ||
                    (c >= '0' && c <= '9') ||
                    (c >= 'a' && c <= 'z')) {
                costs[2] += 2.0f / 3.0f;
            } else if (isLatin1High(c)) {
                costs[2] += 8.0f / 3.0f;
            } else {
                costs[2] += 4.0f / 3.0f;
            }

            // Index 3 is cheap only for isAlnumOrSpace characters and costs far more, 10/3 or
            // 13/3, for anything else.
            if (isAlnumOrSpace(c)) {
                costs[3] += 2.0f / 3.0f;
            } else if (isLatin1High(c)) {
                costs[3] += 13.0f / 3.0f;
            } else {
                costs[3] += 10.0f / 3.0f;
            }

            // Index 4 charges 3/4 for codes 32–94, space through '^', and 13/4 or 17/4 otherwise.
            if (c >= 32 && c <= 94) {
                costs[4] += 0.75f;
            } else if (isLatin1High(c)) {
                costs[4] += 17.0f / 4.0f;
            } else {
                costs[4] += 13.0f / 4.0f;
            }

            // Index 5 costs exactly one unit per character, whatever the character is.
            costs[5]++;

            // A decision is tried only once at least four characters are priced; if no branch
            // below returns, the scan moves on to the next character. Example with "1234" from
            // mode 0: the costs end at [2, 3.67, 3.67, 3.67, 4, 5.25] and round to [2, 4, 4, 4, 4,
            // 6], so mode 0 is strictly cheapest and 0 is returned.
            if (++idx - start >= 4) {
                int[] intCosts = new int[6];
                byte[] bestCounts = new byte[6];
                findMinCost(costs, intCosts, Integer.MAX_VALUE, bestCounts);
                int minCount = 0;
                for (int i = 0; i < 6; i++) {
                    minCount += bestCounts[i];
                }
                // Mode 0 wins here only when it is strictly cheaper than all five others; a tie
                // falls through to the checks below.
                if (intCosts[0] < intCosts[5] &&
                        intCosts[0] < intCosts[1] &&
                        intCosts[0] < intCosts[2] &&
                        intCosts[0] < intCosts[3] &&
                        intCosts[0] < intCosts[4]) {
                    return 0;
                }
                // Mode 5 is returned by the else branch when it is cheaper than mode 0, or when
                // none of modes 1–4 reaches the minimum.
                if (intCosts[5] >= intCosts[0]
                        && (bestCounts[1]+bestCounts[2]+bestCounts[3]+bestCounts[4]) != 0) {
                    // minCount is how many indices share the minimum, so a single cheapest mode
                    // among 4, 2 and 3 is taken, checked in that order.
                    if (minCount == 1 && bestCounts[4] > 0) {
                        return 4;
                    } else if (minCount == 1 && bestCounts[2] > 0) {
                        return 2;
                    } else if (minCount == 1 && bestCounts[3] > 0) {
                        return 3;
                    } else if (intCosts[1] + 1 < intCosts[0]
                            && intCosts[1] + 1 < intCosts[5]
                            && intCosts[1] + 1 < intCosts[4]
                            && intCosts[1] + 1 < intCosts[2]) {
                        // Mode 1 must beat modes 0, 5, 4 and 2 by more than one unit before it is
                        // considered, and must then beat or tie mode 3.
                        if (intCosts[1] < intCosts[3]) {
                            return 1;
                        } else if (intCosts[1] == intCosts[3]) {
                            // On a tie between modes 1 and 3, the characters after idx are
                            // scanned: a special character seen before any character outside
                            // isAlnumOrSpace picks 3, otherwise 1.
                            for (int i = idx + 1; i < msg.length(); i++) {
                                char tc = msg.charAt(i);
                                if (isSpecialChar(tc)) {
                                    return 3;
                                } else if (!isAlnumOrSpace(tc)) {
                                    break;
                                }
                            }
                            return 1;
                        }
                    }
                } else {
                    return 5;
                }
            }
        } while (idx < msg.length());

        // The text ended before any early return, so the final totals decide, and ties go to mode
        // 0 first.
        int[] intCosts = new int[6];
        byte[] bestCounts = new byte[6];
        int minCost = findMinCost(costs, intCosts, Integer.MAX_VALUE, bestCounts);
        int minCount = 0;
        for (int i = 0; i < 6; i++) {
            minCount += bestCounts[i];
        }

        // Mode 0 wins any tie it is part of. Otherwise a mode that is the only minimum among 5, 4,
        // 2 and 3 is returned, and every remaining case, including ties between other modes, gives
        // 1.
        if (intCosts[0] == minCost) {
            return 0;
        } else if (minCount == 1 && bestCounts[5] > 0) {
            return 5;
        } else if (minCount == 1 && bestCounts[4] > 0) {
            return 4;
        } else if (minCount == 1 && bestCounts[2] > 0) {
            return 2;
        } else if (minCount == 1 && bestCounts[3] > 0) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * Rounds each cost up into rounded and returns the smallest. bestCounts ends with 1 at every
     * index whose rounded cost equals that minimum and 0 elsewhere, because the counts are cleared
     * whenever a lower cost appears. Example: costs [2.5, 3, 3, 4, 4, 5] with min
     * Integer.MAX_VALUE give rounded [3, 3, 3, 4, 4, 5], result 3 and bestCounts [1, 1, 1, 0, 0,
     * 0]. A min passed in below every cost stays the result and leaves bestCounts all zero.
     */
    public static int findMinCost(float[] actualCosts, int[] rounded, int min, byte[] bestCounts) {
        Arrays.fill(bestCounts, (byte) 0);
        for (int i = 0; i < 6; i++) {
            rounded[i] = (int) Math.ceil(actualCosts[i]);
            int cost = rounded[i];
            if (min > cost) {
                min = cost;
                Arrays.fill(bestCounts, (byte) 0);
            }
            if (min == cost) {
                bestCounts[i]++;
            }
        }
        return min;
    }
    /**
     * Returns value unchanged, so the check can wrap an expression; only negatives throw, and zero
     * passes.
     */
    public static int checkNonNegativeMessage(int value, String errorMessage) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static void checkStateMessage(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message becomes text only on failure, through String.valueOf, so a null message yields
     * "null".
     */
    public static void checkArgumentMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Returns the reference for inline use; a null errorMessage becomes the text "null" in the
     * exception.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
    /**
     * Integer.MIN_VALUE in either dimension is rejected; any other width up to 512 with a height
     * up to 384 passes.
     */
    public static boolean isValidSize(int w,int h){
        return w!=Integer.MIN_VALUE && h!=Integer.MIN_VALUE && w<=512 && h<=384;
    }
    /**
     * True only for content-scheme URIs whose authority is MediaStore's own; null gives false.
     */
    public static boolean isMediaContentUri(Uri u) {
        return u != null && (ContentResolver.SCHEME_CONTENT.equals(u.getScheme())
                && MediaStore.AUTHORITY.equals(u.getAuthority()));
    }
    /**
     * Combines the runtime permission check with the permission's app op. A denied permission
     * returns PERMISSION_DENIED, and a permission without an app op returns PERMISSION_GRANTED;
     * otherwise the op mode decides. When the context gives no package name, the first package
     * sharing this uid is used, and if there is none the result is denied.
     */
    public static int checkPermissionOp(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        int permissionInt = context.checkPermission(permission, myPid, myUid);
        if (permissionInt == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        if (packageName == null) {
            String[] packageNames = context.getPackageManager()
                    .getPackagesForUid(myUid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }
        int noteProxyOpNoThrow;
        // Process.myUid() always equals myUid here, so this branch turns on whether packageName is
        // still the context's own name rather than the one taken from getPackagesForUid.
        if (Process.myUid() == myUid
                && Objects.equals(context.getPackageName(), packageName)) {
            // On API 29 and above the op is checked without being noted: first for the calling
            // uid, then, only if that is allowed, for this app's uid and op package name, and both
            // must allow it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                noteProxyOpNoThrow = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (noteProxyOpNoThrow == AppOpsManager.MODE_ALLOWED) {
                    noteProxyOpNoThrow = manager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                }
            } else {
                // Before API 29, and for a package name taken from getPackagesForUid, the op is
                // noted as a proxy operation for packageName instead.
                noteProxyOpNoThrow = context.getSystemService(AppOpsManager.class)
                        .noteProxyOpNoThrow(op, packageName);
            }
        } else {
            noteProxyOpNoThrow = context.getSystemService(AppOpsManager.class)
                    .noteProxyOpNoThrow(op, packageName);
        }
        // -2: the permission is granted but its app op is not allowed
        return noteProxyOpNoThrow == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED
                : -2;
    }

    /**
     * Only drawables with the elevation overlay enabled take the ancestors' elevation, and it is
     * written only when it has changed.
     */
    public static void updateShapeElevation(View btn, MaterialShapeDrawable shape) {
        if(shape.isElevationOverlayEnabled()){
            float elevation = ViewUtils.getParentAbsoluteElevation(btn);
            if (shape.getParentAbsoluteElevation() != elevation) {
                shape.setParentAbsoluteElevation(elevation);
            }
        }
    }

    public static void setShapeElevation(View btn,float elevation) {
        // Backgrounds that are not a MaterialShapeDrawable are left alone, and the elevation is
        // set only when it differs.
        Drawable background = btn.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable s = (MaterialShapeDrawable) background;
            if (s.getElevation() != elevation) {
                s.setElevation(elevation);
            }
        }
    }
    /**
     * For positive y the result lies in 0..y-1: floorMod(-7, 3) gets -1 from %, then adds 3 to
     * give 2. A y of zero throws ArithmeticException from %.
     */
    public static final int floorMod(int x, int y) {
        int r = x % y;
        if (r < 0) {
            r += y;
        }
        return r;
    }
    /**
     * Returns the last value of the progression first, first+step, … that does not pass last, or
     * last itself when the range is empty. Example: first 0, last 10, step 3 subtracts floorMod(1
     * - 0, 3) = 1 and returns 9; first 10, last 0, step -3 returns 0 + floorMod(1 - 0, 3) = 1.
     */
    public static final int coerceStep(int first, int last, int step) {
        int result = first;
        int last1 = last;
        if (step > 0) {
            if (first >= last) {
                return last1;
            }
            last1 -= floorMod(floorMod(last1, step) - floorMod(first, step), step);
        } else {
            if (step < 0) {
                if (first > last) {
                    result = last1 + floorMod(floorMod(first, -step) - floorMod(last1, -step), -step);
                    return result;
                } else {
                    return last1;
                }
            } else {
                throw new IllegalArgumentException("Step is zero.");
            }
        }
        return last1;
    }
    public static EdgeTreatment createDefaultStrategy() {
        return new EdgeTreatment();
    }
    /**
     * Level 1 gives cut corners; 0 and every other value give rounded ones.
     */
    public static CornerTreatment createStrategy(int compressionLevel) {
        switch (compressionLevel) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }
    /**
     * 计算两点之间的距离
     *
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow or underflow in the intermediate squares; (0, 0) to (3, 4)
        // gives 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
    public static MaterialDialog setCustomView(MaterialDialog dialog, Integer viewRes, View view, boolean wrapInScrollView,
                                       boolean noVerticalPadding, boolean horizontalPadding, boolean dialogWrapContent, int defaults) {
        // each set bit of defaults makes the matching argument fall back to its default value
        Integer customViewRes;
        // Bits 0x1, 0x4, 0x8, 0x10 and 0x20 reset viewRes, wrapInScrollView, noVerticalPadding,
        // horizontalPadding and dialogWrapContent to null or false; bit 0x2 is not examined, so
        // view is always used as passed.
        if ((defaults & 1) != 0) {
            customViewRes = null;
        } else {
            customViewRes = viewRes;
        }
        boolean scrollable = (defaults & 4) != 0 ? false : wrapInScrollView;
        if ((defaults & 8) != 0) {
            noVerticalPadding = false;
        }
        boolean withHorizontalPadding = (defaults & 0x10) != 0 ? false : horizontalPadding;
        if ((defaults & 0x20) != 0) {
            dialogWrapContent = false;
        }
        // A missing resource and view are rejected before the dialog is changed.
        if (customViewRes == null && view == null) {
            throw new IllegalArgumentException("customView: You must specify a resource ID or literal value");
        }

        // Stores the padding flag in the dialog config, as well as passing it to addCustomView
        // below.
        dialog.getConfig().put("md.custom_view_no_vertical_padding", noVerticalPadding);
        if (dialogWrapContent) {
            // When wrapping content, the literal 0 is passed as the maximum width first, and it is
            // replaced once the custom view has been measured.
            dialog.maxWidth(null, 0);
        }
        View customView = dialog.getView().getContentLayout().addCustomView(customViewRes, view, scrollable, noVerticalPadding, withHorizontalPadding);
        if (dialogWrapContent) {
            // The dialog takes the custom view's measured width as its maximum.
            Function1<View, Unit> onWidthReady = measuredView -> {
                dialog.maxWidth(null, measuredView.getMeasuredWidth());
                return Unit.INSTANCE;
            };
            Intrinsics.checkNotNullParameter(customView, "$this$waitForWidth");
            // A view already measured in both dimensions applies its width at once. Otherwise
            // MDUtil.waitForWidth runs the callback later, so the maximum width can change after
            // this method returns.
            if (customView.getMeasuredWidth() > 0 && customView.getMeasuredHeight() > 0) {
                onWidthReady.invoke(customView);
            } else {
                MDUtil.INSTANCE.waitForWidth(customView, onWidthReady);
            }
        }
        return dialog;
    }
    /**
     * Finds a view only after setCustomView has added one to the dialog's content layout;
     * otherwise it throws IllegalStateException.
     */
    public static final View getCustomView2(MaterialDialog customview) {
        View view = customview.getView().getContentLayout().getCustomView();
        if (view == null) {
            throw new IllegalStateException("You have not setup this dialog as a customView dialog.".toString());
        } else {
            return view;
        }
    }
    /**
     * Reads a value through android.os.SystemProperties.get(String) by reflection; get is static,
     * so the receiver argument is ignored. Any failure, such as a missing class or method, returns
     * null.
     */
    public static String getSystemProperty(String propName) {
        String result = null;
        try {
            Class sysPropsClass = Class.forName("android.os.SystemProperties");
            Method getMethod = sysPropsClass.getMethod("get",  String.class);
            result = (String) getMethod.invoke(sysPropsClass, propName);
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Returns f at f3 = 0 and f2 at f3 = 1, with no clamping: lerp(10, 20, 0.25) = 5 + 7.5 = 12.5.
     */
    public static float lerp(float f, float f2, float f3) {
        return (f3 * f2) + ((1.0f - f3) * f);
    }
    /**
     * When a consumer is given, it formats the value. Otherwise null and CharSequence values are
     * appended directly, with null written as "null" by Appendable; a Character is appended as a
     * single char and anything else through String.valueOf.
     */
    public static final <T> void appendTo(Appendable appendable, T t, Function1<? super T, ? extends CharSequence> consumer) throws IOException {
        if (consumer != null) {
            appendable.append(consumer.invoke(t));
        } else if (t == null ? true : t instanceof CharSequence) {
            appendable.append((CharSequence) t);
        } else if (t instanceof Character) {
            appendable.append(((Character) t).charValue());
        } else {
            appendable.append(String.valueOf(t));
        }
    }

    /**
     * Completes rx when the owner reaches the event that closes the one current at subscription:
     * ON_CREATE ends at ON_DESTROY, ON_START and ON_PAUSE at ON_STOP, ON_RESUME at ON_PAUSE,
     * ON_STOP at ON_DESTROY. Subscribing after ON_DESTROY fails.
     */
    public static final <T> Observable<T> toLifecycleObservable(Observable<T> rx, LifecycleOwner lifecycle) {
        // The subject keeps the latest lifecycle event, so the binding can read the state current
        // at subscription; adding the observer delivers the catch-up events up to the current
        // state.
        BehaviorSubject<Lifecycle.Event> lifecycleObservable = BehaviorSubject.create();
        lifecycle.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                lifecycleObservable.onNext(event);
                // Removing the observer at ON_DESTROY detaches it from the lifecycle, and the
                // subject itself is never completed.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        Function<Lifecycle.Event, Lifecycle.Event> func = lastEvent -> {
            switch (lastEvent) {
                case ON_CREATE:
                    return Lifecycle.Event.ON_DESTROY;
                case ON_START:
                    return Lifecycle.Event.ON_STOP;
                case ON_RESUME:
                    return Lifecycle.Event.ON_PAUSE;
                case ON_PAUSE:
                    return Lifecycle.Event.ON_STOP;
                case ON_STOP:
                    return Lifecycle.Event.ON_DESTROY;
                case ON_DESTROY:
                    throw new OutsideLifecycleException("Cannot bind to lifecycle when outside of it.");
                // ON_ANY has no closing event and throws.
                default:
                    throw new UnsupportedOperationException("Binding to " + lastEvent + " not yet implemented");
            }
        };
        // RxLifecycle.bind ends rx when the subject emits the event that func maps the first seen
        // event to.
        return rx.compose(RxLifecycle.<T, Lifecycle.Event>bind(lifecycleObservable, func));
    }
    /**
     * null sorts before any value, and equal references, including two nulls, compare as 0;
     * otherwise a's compareTo decides, and a ClassCastException follows if the types do not
     * compare.
     */
    public static final <T extends Comparable<?>> int compareNullable(T a, T b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return ((Comparable<Object>) a).compareTo(b);
    }

    /**
     * A null array is rejected with an exception before the iterator is built.
     */
    public static final <T> Iterator<T> iteratorOf(final T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");

        return ArrayIteratorKt.iterator(array);
    }

    /**
     * 将一个值四舍五入为最接近的整数值
     *
     */
    public static final int roundToInt(float f) {
        // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2; values beyond the int
        // range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /**
     * Lowers a request counter by n in a compare-and-set retry loop and returns the new value.
     * Long.MAX_VALUE means unbounded and is never lowered. Going below zero is reported to
     * RxJavaPlugins.onError, and 0 is stored instead; e.g. current 5 and n 3 store and return 2.
     */
    public static long subtractRequested(AtomicLong r, long n) {
        while (true) {
            long current = r.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long update = current - n;
            if (update < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: ".concat(String.valueOf(update))));
                update = 0;
            }
            if (r.compareAndSet(current, update)) {
                return update;
            }
        }
    }
    /**
     * Adds with the same retry loop but returns the value from before the addition. A sum that
     * overflows goes negative and is capped at Long.MAX_VALUE, which then stays unbounded: r =
     * Long.MAX_VALUE - 1 plus 5 stores Long.MAX_VALUE and returns the old r.
     */
    public static long addRequested(AtomicLong requested, long toAdd) {
        while (true) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r + toAdd;
            if (u < 0) {
                u = Long.MAX_VALUE;
            }
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }
    /**
     * Maps rotation codes 0–3 to quarter turns; any other code throws.
     */
    public static int rotationToDegrees( int ligntype){
        switch (ligntype){
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + ligntype);
        }
    }
    /**
     * For opposite facing, source minus destination is wrapped into 0–359, e.g. source 90 and
     * destination 270 give 180; otherwise the two are added, giving 0 for the same pair. Inputs
     * are expected in 0–359, since negative values can yield negative results.
     */
    public static int getRelativeImageRotation( int destRotationDegrees,  int sourceRotationDegrees, boolean isOppositeFacing) {
        int result;
        if (isOppositeFacing) {
            result = ((sourceRotationDegrees - destRotationDegrees) + 360) % 360;
        } else {
            result = (sourceRotationDegrees + destRotationDegrees) % 360;
        }
        // The log line is built only when the tag is loggable at DEBUG.
        if (Log.isLoggable("CameraOrientationUtil", Log.DEBUG)) {
            Log.d("CameraOrientationUtil", String.format("getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s", destRotationDegrees, sourceRotationDegrees, isOppositeFacing, result));
        }
        return result;
    }
    /**
     * Returns the coroutine scope that androidx ties to this owner's lifecycle; the receiver must
     * not be null.
     */
    public static final LifecycleCoroutineScope toAppLifecycle(LifecycleOwner $this$toAppLifecycle) {
        Intrinsics.checkNotNullParameter($this$toAppLifecycle, "<this>");
        Lifecycle lifecycle = $this$toAppLifecycle.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        return LifecycleKt.getCoroutineScope(lifecycle);
    }
    /**
     * A handler found in the context takes the exception; with none, or when it throws,
     * handleUncaughtCoroutineException receives it.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            // If the handler rethrew the same exception, it is passed on as is; a different
            // failure is wrapped, with the original attached as suppressed.
            if (exception != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                ExceptionsKt.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }

            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
            return;
        }
        // Reached only when the context holds no handler.
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }
}
