/*
 * Static helpers for an Android app in three groups. The first group holds low-level checks and
 * parsers: byte comparison, offset and range validation, IPv6 decoding and host canonicalization.
 * The second holds coroutine plumbing: cancelling a context's job, a cancellable delay, and
 * running a block inside a scope coroutine. The third holds dialog builders, most of which inflate
 * a layout, look up each required child view in turn while recording the ID being sought, fill the
 * views from the arguments, attach click listeners and show the dialog; a failed lookup ends in a
 * NullPointerException naming that ID. Several builders take an int mask whose set bits replace
 * chosen arguments with null or an empty string, and canonicalizeHost depends on decodeIpv6.
 */
package app.ui.util;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.ScrollingView;
import androidx.viewbinding.ViewBindings;

import app.binding.BoxDialogBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.daldeno.devbox.core.ext.AndroidExtKt;

import java.io.Closeable;
import java.net.IDN;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import app.dialog.ViewClickListener;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import okhttp3.internal.Util;
import okio.Buffer;

import per.goweii.anylayer.DialogLayer;

import store.blindbox.App;
import store.blindbox.R;
import store.blindbox.data.BlindboxMachine;
import store.blindbox.data.GoodsObj;
import store.blindbox.data.Props;
import store.blindbox.net.response.AwardList;
import store.blindbox.ui.adapter.home.AwardDetailDialogAdapter;
import store.blindbox.ui.game.GameDialogClickListener;
import store.blindbox.widget.StrokeTextView;

import app.ui.CounterClickListener;
import app.ui.DialogActionClickListener;
import app.ui.DialogConfirmClickListener;
import app.ui.GridSpacingDecoration;
import app.ui.PayDialogCheckListener;
import app.ui.PayMethodDialog;
import app.ui.WelcomeLayerBinder;

/**
 * Has no fields, so calls share no state here; everything a method needs comes from its arguments,
 * the Android framework or the libraries it calls.
 */
public class UiHelperKt {
    /**
     * Compares byteCount bytes of a, starting at aOffset, with the same number of bytes of b,
     * starting at bOffset, and stops at the first difference. With byteCount zero or negative the
     * loop never runs and the result is true. No range check comes first, so an offset or count
     * that reaches past either array ends in ArrayIndexOutOfBoundsException. Example: a = {1, 2,
     * 3}, aOffset 1, b = {2, 3}, bOffset 0 and byteCount 2 compare 2 with 2 and 3 with 3, then
     * return true.
     */
    public static final boolean equals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        int i = 0;
        while (i < byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Reports whether view can scroll horizontally in direction, where negative means toward the
     * start and any other value toward the end. For ScrollingView views the answer is computed from offset,
     * range and extent; other views answer for themselves.
     */
    public static boolean canScrollHorizontal(View view, int direction) {
        if (view instanceof ScrollingView) {
            ScrollingView scrollingView = (ScrollingView) view;
            int computeHorizontalScrollOffset = scrollingView.computeHorizontalScrollOffset();
            // Range minus extent is the largest offset the content can scroll to, and zero means
            // the content fits, so neither direction scrolls. Example: range 1000 and extent 400
            // give 600. At offset 0, direction -1 is false and direction 1 is true because 0 <
            // 599. At offset 599 or more, direction 1 is false, so the last pixel already counts
            // as the end.
            int computeHorizontalScrollRange = scrollingView.computeHorizontalScrollRange() - scrollingView.computeHorizontalScrollExtent();
            if (computeHorizontalScrollRange == 0) {
                return false;
            }
            return direction < 0 ? computeHorizontalScrollOffset > 0 : computeHorizontalScrollOffset < computeHorizontalScrollRange - 1;
        }
        // Any other view answers through the framework's canScrollHorizontally with the same
        // direction sign.
        return view.canScrollHorizontally(direction);
    }

    /**
     * Vertical twin of canScrollHorizontal. A negative direction asks about scrolling up toward
     * offset 0 and anything else asks about scrolling down; the vertical offset, range and extent
     * are used when the view is a ScrollingView.
     */
    public static boolean canScrollVertical(View view, int direction) {
        if (view instanceof ScrollingView) {
            ScrollingView scrollingView = (ScrollingView) view;
            int computeVerticalScrollOffset = scrollingView.computeVerticalScrollOffset();
            // Example: a list with range 2000 and extent 800 can reach offset 1200. At offset 300
            // both directions return true, while at offset 0 only the downward one does.
            int computeVerticalScrollRange = scrollingView.computeVerticalScrollRange() - scrollingView.computeVerticalScrollExtent();
            if (computeVerticalScrollRange == 0) {
                return false;
            }
            return direction < 0 ? computeVerticalScrollOffset > 0 : computeVerticalScrollOffset < computeVerticalScrollRange - 1;
        }
        return view.canScrollVertically(direction);
    }

    /**
     * Cancels the job found in context under Job.Key, passing cause. A context without one is
     * left alone.
     */
    public static final void cancelJob(CoroutineContext context, CancellationException cause) {
        Job job = context.get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        }
    }

    /**
     * Performs the same lookup and cancellation as cancelJob: the Job stored under Job.Key, if
     * there is one, is cancelled with cause.
     */
    public static void cancelJobDefault(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        Job job = context.get(Job.Key);
        if (job != null) {
            // The job is cancelled with the given cause, which may be null.
            job.cancel(cause);
        }
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount gives a negative value exactly when either has its sign bit
        // set, so one test rejects both negatives. Comparing size - offset with byteCount, rather
        // than offset + byteCount with size, cannot overflow a long. Example: size 10 and offset 4
        // leave 6 bytes, so byteCount 6 passes and byteCount 7 throws; offset 11 throws on the
        // second test.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Closes closeable after a block that ended with cause, which is null for normal completion,
     * and ignores a null closeable. With no cause, a failure from close propagates. With a cause,
     * the close failure is added to it as suppressed and is not rethrown here, so the
     * original failure is not replaced.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        // Attaching the close failure to cause keeps it visible in cause's stack
                        // trace without replacing cause.
                        ExceptionsKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Reached when close throws and no cause is present; the exception, checked or not,
            // leaves unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses input from pos up to, but not including, limit as textual IPv6 and returns the
     * 16-byte address, or null for any syntax it does not accept. Groups are one to four hex
     * digits separated by single colons. One "::" may stand for a run of zero groups, and the
     * final group may be written as a dotted IPv4 address. Example: "2001:db8::1" gives bytes 20
     * 01 0d b8, then ten zero bytes, then 00 01.
     */
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        try {
            // pieceIndex is the next byte of address to write. compress is the byte index where
            // the zero run for "::" will be inserted, and it stays -1 until one is seen.
            // groupOffset is where the current group's text starts in input.
            byte[] address = new byte[16];
            int compress = -1;
            int groupOffset = -1;
            int pieceIndex = 0;
            int i = pos;
            while (i < limit) {
                // Sixteen bytes are already written but input remains, so the text holds too many
                // groups.
                if (pieceIndex == address.length) {
                    return null;
                }
                if (i + 2 <= limit && input.startsWith("::", i)) {
                    if (compress != -1) {
                        return null;
                    }
                    // Advancing pieceIndex by two before recording compress makes "::" always
                    // stand for at least one zero group, and those two bytes are still zero from
                    // allocation. For "1:2:3:4:5:6:7::" the run lands exactly on the last group;
                    // any text after a full 16 bytes is rejected by the check above.
                    pieceIndex += 2;
                    compress = pieceIndex;
                    // A trailing "::" ends the text, so no group follows it.
                    if (i + 2 == limit) {
                        break;
                    }
                    groupOffset = i + 2;
                } else {
                    // After the first group a separator is mandatory. A colon is skipped, a dot
                    // switches to IPv4 parsing of the group just read, and anything else is
                    // invalid. At pieceIndex 0 the group begins right at i, so a lone leading
                    // colon reads as a zero-length group and fails below.
                    if (pieceIndex != 0) {
                        if (input.startsWith(":", i)) {
                            i++;
                        } else if (input.startsWith(".", i)) {
                            // The last group read is the first octet of an embedded IPv4 address.
                            int ipv4DecodeIndex = pieceIndex - 2;
                            int current = ipv4DecodeIndex;
                            boolean decoded = false;
                            while (true) {
                                if (groupOffset >= limit) {
                                    // Input is used up. Success needs exactly four octets, so
                                    // "1.2.3" fails here.
                                    decoded = current == ipv4DecodeIndex + 4;
                                    break;
                                }
                                // There is no room for another octet in the 16-byte address.
                                if (current == address.length) {
                                    break;
                                }
                                // Every octet after the first must be preceded by a dot.
                                if (current != ipv4DecodeIndex) {
                                    if (input.charAt(groupOffset) != '.') {
                                        break;
                                    }
                                    groupOffset++;
                                }
                                int value = 0;
                                int octetEnd = groupOffset;
                                boolean invalidOctet = false;
                                for (; octetEnd < limit; octetEnd++) {
                                    char c = input.charAt(octetEnd);
                                    if (c < '0' || c > '9') {
                                        break;
                                    }
                                    // Leading zeros and values above 255 are rejected.
                                    if (value == 0 && groupOffset != octetEnd) {
                                        invalidOctet = true;
                                        break;
                                    }
                                    value = value * 10 + c - '0';
                                    if (value > 255) {
                                        invalidOctet = true;
                                        break;
                                    }
                                }
                                // An octet with no digits, as in "1..2", stops parsing and leaves
                                // decoded false.
                                if (invalidOctet || octetEnd - groupOffset == 0) {
                                    break;
                                }
                                address[current++] = (byte) value;
                                groupOffset = octetEnd;
                            }
                            if (!decoded) {
                                return null;
                            }
                            // pieceIndex sat just past the two bytes of the reread group, so
                            // adding two puts it past all four octets. The IPv4 part must end the
                            // text, so the outer loop stops here.
                            pieceIndex += 2;
                            break;
                        } else {
                            return null;
                        }
                    }
                    // The group starts right after the separator, or at i for the very first
                    // group.
                    groupOffset = i;
                }
                i = groupOffset;
                int value = 0;
                while (i < limit) {
                    // decodeHexDigit returns -1 for a character that is not a hex digit, which
                    // ends the group at a colon, a dot or any other character.
                    int hexDigit = Util.decodeHexDigit(input.charAt(i));
                    if (hexDigit == -1) {
                        break;
                    }
                    value = (value << 4) + hexDigit;
                    i++;
                }
                int groupLength = i - groupOffset;
                // More than four digits would not fit in 16 bits, and an empty group means the
                // separator was not followed by a hex digit.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                // Each group is stored big-endian, so 0xdb8 becomes 0x0d followed by 0xb8.
                address[pieceIndex++] = (byte) ((value >>> 8) & 0xff);
                address[pieceIndex++] = (byte) (value & 0xff);
            }
            // Fewer than 16 bytes is allowed only when "::" appeared. The bytes written after
            // compress move to the end of the array, and the gap they leave is zeroed. In the
            // "2001:db8::1" example pieceIndex is 8 and compress is 6, so bytes 6 and 7 move to 14
            // and 15, and bytes 6 to 13 are filled with zero.
            if (pieceIndex != 16) {
                if (compress == -1) {
                    return null;
                }
                int groupLength = pieceIndex - compress;
                System.arraycopy(address, compress, address, 16 - groupLength, groupLength);
                Arrays.fill(address, compress, 16 - pieceIndex + compress, (byte) 0);
            }
            // With a 16-byte array getByAddress does no name lookup. An IPv4-mapped address comes
            // back as a 4-byte Inet4Address, a case canonicalizeHost handles.
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Suspends the calling coroutine for timeMillis milliseconds. It returns Unit when done, or
     * COROUTINE_SUSPENDED while the wait is pending. Zero or negative times return at once without
     * suspending.
     */
    public static final Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        }
        // Wrapping the intercepted continuation makes the resume after the delay go through the
        // context's dispatcher.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        // Cancellability is set up before anything is scheduled, so cancelling the caller's job
        // can resume this continuation early instead of waiting out the delay.
        cancellableContinuation.initCancellability();
        // Long.MAX_VALUE schedules nothing, so the continuation waits until it is resumed some
        // other way, such as by cancellation.
        if (timeMillis < Long.MAX_VALUE) {
            CoroutineContext context = cancellableContinuation.getContext();
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Delay delayElement;
            // A Delay element in the context does the scheduling; otherwise the default delay is used.
            if (element instanceof Delay) {
                delayElement = (Delay) element;
            } else {
                delayElement = null;
            }
            (delayElement == null ? DefaultExecutorKt.getDefaultDelay() : delayElement).scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
        }
        // getResult returns the suspension marker while the continuation is still pending, or the
        // outcome if it has already resumed.
        Object result = cancellableContinuation.getResult();
        // A suspended continuation passes COROUTINE_SUSPENDED up to the caller. Any other result
        // means the wait already finished, and it is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Counts down by one from from to to, with both ends included: downTo(5, 2) yields 5, 4, 3, 2.
     * When from is below to, the progression is empty.
     */
    public static final IntProgression downTo(int from, int to) {
        return new IntProgression(from, to, -1);
    }

    /**
     * Shows message through WelcomeLayerBinder, which also receives action; welcomeType picks its
     * tracking event.
     */
    public static final void showMessageDialog(Context context, int welcomeType, String message, Function0<Unit> action) {
        DialogLayer layer = new DialogLayer(context);
        layer.contentView(R.layout.welcome_layer);
        layer.gravity(17);
        // Neither a touch outside nor the Back key closes the layer.
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.bindData(new WelcomeLayerBinder(message, welcomeType, action));
        layer.show();
    }

    /**
     * Shows a bottom sheet that lists awards in a two-column grid and fills five level labels with
     * per-level totals. With showRate each label gets the level's summed count as a percentage of
     * total. Otherwise it gets the summed count followed by a fixed suffix character. Labels for
     * levels with no awards keep their layout text.
     */
    public static final void showAwardDetailDialog(Fragment fragment, List<AwardList> awards, boolean showRate, int total) {
        Context context = fragment.requireContext();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        // Tracking happens before any view lookup, so the event is logged even when a required
        // view turns out to be missing.
        App.Companion.trackEvent("open_box_detail", null);
        View view = bottomSheetDialog.getLayoutInflater().inflate(R.layout.dialog_award_detail, null);
        // missingId always holds the ID about to be looked up. When a lookup returns null, the
        // chain falls through to the throw at the end, which names that view.
        int missingId = R.id.fl_close;
        FrameLayout flClose = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_close);
        if (flClose != null) {
            missingId = R.id.tv_level_4;
            TextView tvLevel4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_level_4);
            if (tvLevel4 != null) {
                missingId = R.id.tv_level_0;
                TextView tvLevel0 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_level_0);
                if (tvLevel0 != null) {
                    missingId = R.id.tv_level_2;
                    TextView tvLevel2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_level_2);
                    if (tvLevel2 != null) {
                        missingId = R.id.tv_level_3;
                        TextView tvLevel3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_level_3);
                        if (tvLevel3 != null) {
                            missingId = R.id.tv_level_1;
                            TextView tvLevel1 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_level_1);
                            if (tvLevel1 != null) {
                                missingId = R.id.list_view;
                                RecyclerView rvAwards = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_view);
                                if (rvAwards != null) {
                                    // The inflated root must be a ShapeLinearLayout; any other
                                    // root type fails this cast with ClassCastException.
                                    ShapeLinearLayout root = (ShapeLinearLayout) view;
                                    flClose.setOnClickListener(new ViewClickListener(bottomSheetDialog));
                                    // Two spans, orientation 1 and no reversal, so awards sit two
                                    // per row.
                                    rvAwards.setLayoutManager(new GridLayoutManager(rvAwards.getContext(), 2, 1, false));
                                    GridSpacingDecoration.Builder builder = new GridSpacingDecoration.Builder(rvAwards.getContext());
                                    // The same spacing, 9 passed through toPxInt, is used between
                                    // rows and between columns, and the transparent colour leaves
                                    // the gaps empty.
                                    builder.dividerHeight = builder.dividerWidth = AndroidExtKt.toPxInt(9);
                                    builder.setColor(R.color.transparent);
                                    rvAwards.addItemDecoration(new GridSpacingDecoration(builder));
                                    // setHasFixedSize tells RecyclerView that item changes do not
                                    // resize the list itself, which saves layout passes.
                                    rvAwards.setHasFixedSize(true);
                                    // The adapter gets its own copy of awards, so later changes to
                                    // the caller's list do not reach it.
                                    rvAwards.setAdapter(new AwardDetailDialogAdapter(new ArrayList<>(awards)));
                                    // Indexed by award level.
                                    List<TextView> levelViews = Arrays.asList(tvLevel0, tvLevel1, tvLevel2, tvLevel3, tvLevel4);
                                    // LinkedHashMap keeps levels in the order they first appear in
                                    // awards. Each level is later unboxed and used as an index
                                    // into levelViews, so it must be non-null and between 0 and 4.
                                    // A null level throws NullPointerException, and any other
                                    // out-of-range value throws IndexOutOfBoundsException.
                                    Map<Integer, List<AwardList>> awardsByLevel = new LinkedHashMap<>();
                                    for (AwardList award : awards) {
                                        Integer level = award.getLevel();
                                        List<AwardList> group = awardsByLevel.get(level);
                                        if (group == null) {
                                            group = new ArrayList<>();
                                            awardsByLevel.put(level, group);
                                        }
                                        group.add(award);
                                    }
                                    if (showRate) {
                                        // The pattern 0.### prints up to three decimals and drops
                                        // trailing zeros: 12.5 prints as 12.5, 33.33333 as 33.333
                                        // and 50.0 as 50.
                                        DecimalFormat format = new DecimalFormat("0.###");
                                        for (Map.Entry<Integer, List<AwardList>> entry : awardsByLevel.entrySet()) {
                                            TextView levelView = levelViews.get(entry.getKey().intValue());
                                            int count = 0;
                                            for (AwardList award : entry.getValue()) {
                                                count += award.getCount();
                                            }
                                            // Example: award counts 3 and 2 in one level with
                                            // total 200 give 5 / 200 * 100 = 2.5, shown as 2.5%.
                                            // The division is done in double, so a total of 0 does
                                            // not throw.
                                            double rate = (double) count / total * 100;
                                            String text = null;
                                            try {
                                                text = format.format(rate);
                                            } catch (Exception e) {
                                                // A failed format leaves the text null.
                                            }
                                            levelView.setText(text + "%");
                                        }
                                    } else {
                                        for (Map.Entry<Integer, List<AwardList>> entry : awardsByLevel.entrySet()) {
                                            TextView levelView = levelViews.get(entry.getKey().intValue());
                                            int count = 0;
                                            for (AwardList award : entry.getValue()) {
                                                count += award.getCount();
                                            }
                                            // Example: award counts 4 and 3 in one level show as 7
                                            // followed by the suffix character.
                                            levelView.setText(new StringBuilder().append(count).append('\u4e2a').toString());
                                        }
                                    }
                                    bottomSheetDialog.setContentView(view);
                                    Window window = bottomSheetDialog.getWindow();
                                    // setContentView placed view inside the sheet's
                                    // design_bottom_sheet container. Setting that container's
                                    // background to colour 0, fully transparent, lets the shape of
                                    // the root layout show.
                                    window.findViewById(R.id.design_bottom_sheet).setBackgroundColor(0);
                                    bottomSheetDialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Shows a non-cancellable dialog for one goods item, with its picture, title, a type label and
     * a quantity counter that starts at 1. Bits 0x10 and 0x20 of mask replace action1 and action2
     * with null before any listener is built. title, button1Text and button2Text must be non-null,
     * and empty strings keep the layout's own text.
     */
    public static void showGoodsDialog(Context context, GoodsObj item, String title, String button1Text, String button2Text,
            Function1 action1, Function1 action2, Function1 action3, int mask) {
        Function1 onButton1 = (mask & 0x10) != 0 ? null : action1;
        Function1 onButton2 = (mask & 0x20) != 0 ? null : action2;
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.cancelable(false);
        dialog.cancelOnTouchOutside(false);
        dialog.cornerRadius(12.0F, null);
        DialogCustomViewExtKt.customView(dialog, R.layout.box_dialog, null, false, true, false, false);
        View view = DialogCustomViewExtKt.getCustomView(dialog);
        int missingId = R.id.fl_plus;
        FrameLayout flPlus = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_plus);
        if (flPlus != null) {
            missingId = R.id.fl_minus;
            FrameLayout flMinus = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_minus);
            if (flMinus != null) {
                missingId = R.id.fl_count_layout;
                FrameLayout flCountLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_count_layout);
                if (flCountLayout != null) {
                    missingId = R.id.iv_pic;
                    ImageView ivPic = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_pic);
                    if (ivPic != null) {
                        missingId = R.id.tv_goods_title;
                        TextView tvGoodsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_goods_title);
                        if (tvGoodsTitle != null) {
                            missingId = R.id.ll_main_layout;
                            ShapeFrameLayout llMainLayout = (ShapeFrameLayout) ViewBindings.findChildViewById(view, R.id.ll_main_layout);
                            if (llMainLayout != null) {
                                missingId = R.id.tv_type;
                                TextView tvType = (TextView) ViewBindings.findChildViewById(view, R.id.tv_type);
                                if (tvType != null) {
                                    missingId = R.id.btn2;
                                    ShapeTextView btn2 = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.btn2);
                                    if (btn2 != null) {
                                        missingId = R.id.btn1;
                                        ShapeTextView btn1 = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.btn1);
                                        if (btn1 != null) {
                                            missingId = R.id.tv_text;
                                            TextView tvText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text);
                                            if (tvText != null) {
                                                missingId = R.id.tv_number;
                                                TextView tvNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tv_number);
                                                if (tvNumber != null) {
                                                    // The binding bundles every found view so the
                                                    // listeners below can reach them together.
                                                    BoxDialogBinding binding = new BoxDialogBinding((LinearLayout) view, flPlus, flMinus,
                                                            flCountLayout, ivPic, tvGoodsTitle, llMainLayout, tvType, btn2, btn1, tvText,
                                                            tvNumber);
                                                    // Ref.IntRef is one mutable int shared by both
                                                    // counter listeners. Starting it at 1 matches the
                                                    // number shown just below.
                                                    Ref.IntRef count = new Ref.IntRef();
                                                    count.element = 1;
                                                    tvNumber.setText(String.valueOf(1));
                                                    tvGoodsTitle.setText(String.valueOf(item.getTitle()));
                                                    // Glide shows blank_award until the picture loads
                                                    // and ties the request to the dialog's context.
                                                    Glide.with(dialog.getContext())
                                                            .load(item.getMainPicUrl()).placeholder(R.drawable.blank_award).into(ivPic);
                                                    // Types 0 and 1 get fixed labels. Type 2 picks one
                                                    // of two labels by case-sensitive substrings of the
                                                    // title and falls back to the card label. A null or
                                                    // any other type leaves the layout's text.
                                                    Integer type = item.getType();
                                                    if (type != null && type.intValue() == 0) {
                                                        tvType.setText(context.getString(R.string.str_type_physical));
                                                    } else if (type != null && type.intValue() == 1) {
                                                        tvType.setText(context.getString(R.string.str_type_virtual));
                                                    } else if (type != null && type.intValue() == 2) {
                                                        if (item.getTitle().contains("Gcash")) {
                                                            tvType.setText(context.getString(R.string.str_type_gcash));
                                                        } else if (item.getTitle().contains("7-Eleven")) {
                                                            tvType.setText(context.getString(R.string.str_type_seven_eleven));
                                                        } else {
                                                            tvType.setText(context.getString(R.string.str_type_card));
                                                        }
                                                    }
                                                    // 0 makes the counter row visible (VISIBLE).
                                                    flCountLayout.setVisibility(0);
                                                    btn2.setOnClickListener(new DialogActionClickListener(onButton2, dialog, 0));
                                                    // Unlike button2's listener, button1's listener also
                                                    // receives the binding.
                                                    btn1.setOnClickListener(new GameDialogClickListener(onButton1, binding, dialog));
                                                    // Both counter buttons share the same count; their
                                                    // last argument differs, 0 for minus and 1 for plus.
                                                    flMinus.setOnClickListener(new CounterClickListener(count, binding, 0));
                                                    flPlus.setOnClickListener(new CounterClickListener(count, binding, 1));
                                                    // length() on a null string throws, so these
                                                    // arguments must be non-null even when they are
                                                    // empty.
                                                    if (title.length() > 0) {
                                                        tvText.setText(title);
                                                    }
                                                    if (button1Text.length() > 0) {
                                                        btn1.setText(button1Text);
                                                    }
                                                    if (button2Text.length() > 0) {
                                                        btn2.setText(button2Text);
                                                    }
                                                    dialog.show();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Shows a non-cancellable dialog whose content string is parsed as HTML, with a title, one
     * confirm button and a close icon.
     */
    public static final void showHtmlDialog(AppCompatActivity activity, String title, String button1Text, String content,
            Function0<Unit> action) {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.cancelable(false);
        dialog.cancelOnTouchOutside(false);
        dialog.cornerRadius(20.0F, null);
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_html, null, false, true, false, false);
        View view = DialogCustomViewExtKt.getCustomView(dialog);
        int missingId = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            missingId = R.id.btn1;
            TextView btn1 = (TextView) ViewBindings.findChildViewById(view, R.id.btn1);
            if (btn1 != null) {
                missingId = R.id.tv_text;
                StrokeTextView tvTitle = (StrokeTextView) ViewBindings.findChildViewById(view, R.id.tv_text);
                if (tvTitle != null) {
                    missingId = R.id.tv_content;
                    ShapeTextView tvContent = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (tvContent != null) {
                        FrameLayout root = (FrameLayout) view;
                        // When title equals the app_name string, the close icon is hidden (8 is
                        // GONE), leaving button1 on screen without it.
                        if (Objects.equals(title, activity.getString(store.blindbox.R.string.app_name))) {
                            ivClose.setVisibility(8);
                        }
                        tvTitle.setText(title);
                        btn1.setText(button1Text);
                        // Html.fromHtml turns the tags in content into styled text.
                        tvContent.setText(Html.fromHtml(content));
                        // The confirm button gets action through DialogConfirmClickListener, while
                        // the close icon's listener gets only the dialog.
                        btn1.setOnClickListener(new DialogConfirmClickListener(dialog, action, 2));
                        ivClose.setOnClickListener(new ViewClickListener(dialog));
                        dialog.show();
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Shows a non-cancellable dialog with a title, content and up to two buttons. Mask bits 1, 2,
     * 4 and 8 blank content, title, button1Text and button2Text, and bits 0x10 and 0x20 null
     * action1 and action2. Example: mask 0x2A, which is 2 plus 8 plus 0x20, keeps the layout's
     * title, hides button2 and drops action2.
     */
    public static void showOptionDialog(AppCompatActivity activity, String content, String title, String button1Text,
            String button2Text, Function1 action1, Function1 action2, Function1 action3, int mask) {
        String contentText = (mask & 1) != 0 ? "" : content;
        String titleText = (mask & 2) != 0 ? "" : title;
        String button1 = (mask & 4) != 0 ? "" : button1Text;
        String button2 = (mask & 8) != 0 ? "" : button2Text;
        Function1 onButton1 = (mask & 0x10) != 0 ? null : action1;
        Function1 onButton2 = (mask & 0x20) != 0 ? null : action2;
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.cancelable(false);
        dialog.cancelOnTouchOutside(false);
        dialog.cornerRadius(12.0F, null);
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_option, null, false, true, false, false);
        View view = DialogCustomViewExtKt.getCustomView(dialog);
        // The inflated root must be a LinearLayout, or this cast throws.
        LinearLayout root = (LinearLayout) view;
        int missingId = R.id.tv_option_content;
        TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_option_content);
        if (tvContent != null) {
            missingId = R.id.btn2;
            TextView btn2 = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.btn2);
            if (btn2 != null) {
                missingId = R.id.btn1;
                TextView btn1 = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.btn1);
                if (btn1 != null) {
                    missingId = R.id.tv_text;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text);
                    if (tvTitle != null) {
                        missingId = R.id.label_text;
                        // label_text is part of the required chain but is not filled here, so it
                        // keeps its layout text.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.label_text) != null) {
                            // An empty title or content keeps the layout's own text rather than
                            // clearing it.
                            if (titleText.length() > 0) {
                                tvTitle.setText(titleText);
                            }
                            if (contentText.length() > 0) {
                                tvContent.setText(contentText);
                            }
                            // A button with empty text is hidden (GONE) and gets no listener, so a
                            // hidden button cannot fire its action.
                            if (button1.length() > 0) {
                                btn1.setText(button1);
                                btn1.setOnClickListener(new DialogActionClickListener(onButton1, dialog, 1));
                            } else {
                                btn1.setVisibility(8);
                            }
                            if (button2.length() > 0) {
                                btn2.setText(button2);
                                btn2.setOnClickListener(new DialogActionClickListener(onButton2, dialog, 2));
                            } else {
                                btn2.setVisibility(8);
                            }
                            dialog.show();
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Creates a PayMethodDialog for data with the given pay methods and price, shows it in the
     * parent fragment manager under the tag BoxPayDialog1, and returns it to the caller. Mask bit
     * 8 replaces payCallBack with null, while closeCallBack is passed as given. The fragment must
     * be attached, since getParentFragmentManager throws IllegalStateException otherwise.
     */
    public static PayMethodDialog showBoxPayDialog(Fragment fragment, BlindboxMachine data, List BlindBoxPayMethods,
            double price, Function1 payCallBack, Function1 closeCallBack, int mask) {
        Function1 payCallBack2 = (mask & 8) != 0 ? null : payCallBack;
        PayMethodDialog payMethodDialog = new PayMethodDialog(data, BlindBoxPayMethods, price, payCallBack2, closeCallBack);
        payMethodDialog.show(fragment.getParentFragmentManager(), "BoxPayDialog1");
        return payMethodDialog;
    }

    /**
     * Shows a non-cancellable money dialog. Bits 0x40 and 0x80 of mask replace action1 and action2
     * with null. Some looked-up views, such as the counter frames, ll_money and tv_number, only
     * have to exist and are not changed here.
     */
    public static void showMoneyDialog(Context context, String money, String title, String afterText, String desc,
            String button1Text, String button2Text, Function1 action1, Function1 action2, Function1 action3, int mask) {
        Function1 onButton1 = (mask & 0x40) != 0 ? null : action1;
        Function1 onButton2 = (mask & 0x80) != 0 ? null : action2;
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.cancelable(false);
        dialog.cancelOnTouchOutside(false);
        dialog.cornerRadius(12.0F, null);
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_money, null, false, true, false, false);
        View view = DialogCustomViewExtKt.getCustomView(dialog);
        int missingId = R.id.fl_plus;
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_plus) != null) {
            missingId = R.id.tv_money;
            TextView tvMoney = (TextView) ViewBindings.findChildViewById(view, R.id.tv_money);
            if (tvMoney != null) {
                missingId = R.id.ll_money;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_money) != null) {
                    missingId = R.id.fl_minus;
                    if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_minus) != null) {
                        missingId = R.id.fl_count_layout;
                        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_count_layout) != null) {
                            missingId = R.id.tv_money_after;
                            TextView tvMoneyAfter = (TextView) ViewBindings.findChildViewById(view, R.id.tv_money_after);
                            if (tvMoneyAfter != null) {
                                missingId = R.id.tv_money_desc;
                                TextView tvMoneyDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tv_money_desc);
                                if (tvMoneyDesc != null) {
                                    missingId = R.id.btn2;
                                    TextView btn2 = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.btn2);
                                    if (btn2 != null) {
                                        missingId = R.id.btn1;
                                        TextView btn1 = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.btn1);
                                        if (btn1 != null) {
                                            missingId = R.id.tv_text;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text);
                                            if (tvTitle != null) {
                                                missingId = R.id.cb_not_again;
                                                CheckBox cb = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_not_again);
                                                if (cb != null) {
                                                    missingId = R.id.tv_number;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_number) != null) {
                                                        LinearLayout root = (LinearLayout) view;
                                                        // Both buttons get listeners whatever their text,
                                                        // even though button2 may be hidden further down.
                                                        btn2.setOnClickListener(new DialogActionClickListener(onButton2, dialog, 3));
                                                        btn1.setOnClickListener(new DialogActionClickListener(onButton1, dialog, 4));
                                                        if (title.length() > 0) {
                                                            tvTitle.setText(title);
                                                        }
                                                        if (afterText.length() > 0) {
                                                            tvMoneyAfter.setVisibility(0);
                                                            // A '<' anywhere is taken as markup: "<b>5</b> left"
                                                            // is parsed with Html.fromHtml, while "5 left" is
                                                            // set as plain text.
                                                            if (afterText.contains("<")) {
                                                                tvMoneyAfter.setText(Html.fromHtml(afterText));
                                                            } else {
                                                                tvMoneyAfter.setText(afterText);
                                                            }
                                                        } else {
                                                            tvMoneyAfter.setVisibility(8);
                                                        }
                                                        if (desc.length() > 0) {
                                                            tvMoneyDesc.setVisibility(0);
                                                            tvMoneyDesc.setText(desc);
                                                        } else {
                                                            tvMoneyDesc.setVisibility(8);
                                                        }
                                                        // An empty button1Text keeps the layout's label and
                                                        // leaves the button visible, unlike button2. Only
                                                        // the exact text Open Now reveals the not-again
                                                        // checkbox and attaches the shared
                                                        // PayDialogCheckListener instance; any other text
                                                        // leaves the checkbox as laid out.
                                                        if (button1Text.length() > 0) {
                                                            btn1.setText(button1Text);
                                                            if (button1Text.equals("Open Now")) {
                                                                cb.setVisibility(0);
                                                                cb.setOnCheckedChangeListener(PayDialogCheckListener.instance);
                                                            }
                                                        }
                                                        // button2 is shown only when it has text, and empty
                                                        // text hides it even if the layout showed it.
                                                        if (button2Text.length() > 0) {
                                                            btn2.setText(button2Text);
                                                            btn2.setVisibility(0);
                                                        } else {
                                                            btn2.setVisibility(8);
                                                        }
                                                        // An empty money string hides the amount view
                                                        // entirely.
                                                        if (money.length() > 0) {
                                                            tvMoney.setVisibility(0);
                                                            tvMoney.setText(money);
                                                        } else {
                                                            tvMoney.setVisibility(8);
                                                        }
                                                        dialog.show();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Shows a props dialog that, unlike the other dialogs here, can be dismissed with Back or an
     * outside touch. It fills in the title, a quantity line such as quantity:3, the remark's
     * description and the picture, and sends action to the single button.
     */
    public static final void showPropsDialog(Context context, Props props, Function0<Unit> action) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.cancelable(true);
        dialog.cancelOnTouchOutside(true);
        dialog.cornerRadius(12.0F, null);
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_props, null, false, true, false, false);
        View view = DialogCustomViewExtKt.getCustomView(dialog);
        int missingId = R.id.cell_image;
        ImageView ivPic = (ImageView) ViewBindings.findChildViewById(view, R.id.cell_image);
        if (ivPic != null) {
            missingId = R.id.btn1;
            TextView tvBtn1 = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.btn1);
            if (tvBtn1 != null) {
                missingId = R.id.tv_text;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text);
                if (tvTitle != null) {
                    missingId = R.id.tv_quantity;
                    TextView tvQuantity = (TextView) ViewBindings.findChildViewById(view, R.id.tv_quantity);
                    if (tvQuantity != null) {
                        missingId = R.id.tv_content;
                        TextView tvDisclaimer = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                        if (tvDisclaimer != null) {
                            LinearLayout root = (LinearLayout) view;
                            tvTitle.setText(props.getTitle());
                            tvQuantity.setText("quantity:" + props.getCount());
                            // props.getRemark() must be non-null, or this line throws
                            // NullPointerException.
                            tvDisclaimer.setText(String.valueOf(props.getRemark().getDesc()));
                            Glide.with(context).load(props.getMainPicUrl())
                                    .placeholder(R.drawable.blank_award).into(ivPic);
                            tvBtn1.setOnClickListener(new DialogConfirmClickListener(dialog, action, 0));
                            dialog.show();
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Runs block with coroutine as its continuation and turns the outcome into the return value. A
     * suspended block yields COROUTINE_SUSPENDED. A throw is wrapped as CompletedExceptionally and handled like
     * any other result.
     */
    public static final <T, R> Object invokeBlockOrReturn(ScopeCoroutine<? super T> coroutine, R receiver,
            Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                // The arity check and the call share one try. A ClassCastException from the check,
                // or any throw from block, becomes a CompletedExceptionally result instead of
                // escaping.
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                result = block.invoke(receiver, coroutine);
            } catch (Throwable e) {
                result = new CompletedExceptionally(e, false);
            }
            // returned starts as the suspension marker, which is also the answer when block
            // suspended.
            Object returned = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != returned) {
                // The state returned by makeCompletingOnce decides the outcome.
                // COMPLETING_WAITING_CHILDREN keeps the caller suspended, a CompletedExceptionally
                // is thrown as its stored exception, and anything else passes through unboxState.
                Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                // Still suspended while children complete.
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        // This throw is caught by the outer catch and leaves unchanged through
                        // sneakyThrow.
                        throw ((CompletedExceptionally) state).cause;
                    }
                    // Example: a block that returns 42 with no children to wait for completes with
                    // state 42, which unboxState hands back as 42.
                    returned = JobSupportKt.unboxState(state);
                }
            }
            return returned;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a progression with the same first and last but a step of the given size, keeping the
     * original direction. Example: 0 until 10 stepped by 4 yields 0, 4, 8, and 10 downTo 1 stepped
     * by 3 yields 10, 7, 4, 1.
     */
    public static final IntProgression step(IntProgression progression, int step) {
        boolean isPositive = step > 0;
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int first = progression.getFirst();
        int last = progression.getLast();
        // A progression's step is never 0, so a non-positive step means descending, and the new
        // step is negated to match.
        int newStep = progression.getStep() <= 0 ? -step : step;
        // IntProgression recomputes last so that it lies on the new step, which is why 0..9 with
        // step 4 ends at 8.
        return new IntProgression(first, last, newStep);
    }

    /**
     * Returns a canonical host string, or null when host is not valid. Text containing a colon is
     * treated as an IPv6 literal, with or without brackets, and is rewritten as compressed
     * lowercase hex without brackets. Other text is converted to ASCII by IDN, lowercased and
     * checked for forbidden characters. Example: [2001:0DB8:0:0:0:0:0:1] becomes 2001:db8::1, and
     * Example.COM becomes example.com.
     */
    public static final String canonicalizeHost(String host) {
        if (host.contains(":")) {
            InetAddress inetAddress;
            // Brackets are dropped by narrowing the range handed to decodeIpv6, not by copying the
            // string.
            if (host.startsWith("[") && host.endsWith("]")) {
                inetAddress = decodeIpv6(host, 1, host.length() - 1);
            } else {
                inetAddress = decodeIpv6(host, 0, host.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            if (address.length == 16) {
                // Find the longest run of zero groups to collapse into "::".
                int longestRunOffset = -1;
                int longestRunLength = 0;
                int i = 0;
                while (i < address.length) {
                    int runEnd = i;
                    while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                        runEnd += 2;
                    }
                    int runLength = runEnd - i;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = i;
                        longestRunLength = runLength;
                    }
                    // Moving two bytes past the run's end also skips the nonzero group that
                    // stopped it, or the group just checked when the run was empty.
                    i = runEnd + 2;
                }
                Buffer out = new Buffer();
                int index = 0;
                while (index < address.length) {
                    if (index == longestRunOffset) {
                        // 58 is the ASCII colon. Reaching the run writes one colon for it, and the
                        // next group adds its own leading colon, giving "::" in the middle. A run
                        // that reaches byte 16 gets a second colon below, as in 2001:db8:0:0:1::,
                        // and a run at the start gives ::1.
                        out.writeByte(58);
                        index += longestRunLength;
                        if (index == 16) {
                            out.writeByte(58);
                        }
                    } else {
                        if (index > 0) {
                            out.writeByte(58);
                        }
                        // Each group is rebuilt from its two bytes and written as hex without
                        // leading zeros, so 0x0db8 prints as db8 and 0 prints as 0.
                        out.writeHexadecimalUnsignedLong((address[index] & 0xff) << 8 | address[index + 1] & 0xff);
                        index += 2;
                    }
                }
                return out.readUtf8();
            }
            if (address.length != 4) {
                throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            }
            return inetAddress.getHostAddress();
        }
        try {
            // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, and the
            // catch below turns that into null. Lowercasing with Locale.US keeps the result
            // independent of the device locale.
            String ascii = IDN.toASCII(host);
            String result = ascii.toLowerCase(Locale.US);
            // An empty result is rejected as a host.
            if (result.length() == 0) {
                return null;
            }
            boolean invalid = false;
            int length = result.length();
            for (int i = 0; i < length; i++) {
                char c = result.charAt(i);
                // Control characters, DEL and anything above it, space, backslash and the
                // characters # % / : ? @ [ ] each make the host invalid.
                if (c <= 31 || c >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                    invalid = true;
                    break;
                }
            }
            if (invalid) {
                return null;
            }
            return result;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Builds from .. to - 1, so to itself is excluded; until(0, 5) covers 0 to 4.
     * Integer.MIN_VALUE has no predecessor without overflow, so that case returns the shared
     * IntRange.EMPTY instead.
     */
    public static final IntRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(from, to - 1);
    }

    /**
     * Rethrows thrown without wrapping it. At call sites T is inferred as RuntimeException, so
     * checked exceptions pass without a throws clause; the cast is erased, so nothing is checked
     * at run time. The declared return type only lets callers write throw sneakyThrow(...), and
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
