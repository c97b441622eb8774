/*
 * Bottom sheet showing a blind box machine's title, image and price above a list of payment
 * methods. onCreateDialog inflates the layout and looks up each required child in a fixed order,
 * failing with the name of the first missing one. It then wires the confirm view, the method list
 * and its adapter, loads the machine image with Glide and picks one of two price displays. When
 * the given amount is positive and differs from the ticket price converted without currency mark,
 * totalPriceWithRate shows that amount with the original price struck through; otherwise
 * totalPriceNoRate shows the converted ticket price and hides the original.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.daldeno.devbox.core.ext.AndroidExtKt;

import androidx.viewbinding.ViewBindings;

import app.callback.CallbackResult;
import app.camera.ChildClickHandlers;
import app.dialog.ViewClickListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.List;

import store.blindbox.App;
import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.BlindboxMachine;
import store.blindbox.data.PayMethod;
import store.blindbox.data.User;
import store.blindbox.ui.adapter.home.PaymentMethodAdapter;

public final class PayMethodDialog extends BottomSheetDialogFragment {
    /**
     * Reads below check this for null, but both price displays require a machine with a ticket
     * price, since Intrinsics.checkNotNull throws otherwise.
     */
    public BlindboxMachine machine;
    public final List<PayMethod> payMethods;
    public Function1<? super String, Unit> onPaymentSelected;
    public Function1<? super CallbackResult, Unit> onResult;
    public PaymentMethodAdapter adapter;

    /**
     * A value of zero or less always leads to the plain ticket price display.
     */
    public double amount;
    public static final int INITIAL_FLAG = 0;

    public PayMethodDialog(BlindboxMachine machine, List<PayMethod> payMethods, double amount,
                           Function1<? super String, Unit> onPaymentSelected,
                           Function1<? super CallbackResult, Unit> onResult) {
        this.machine = machine;
        this.payMethods = payMethods;
        this.amount = amount;
        this.onPaymentSelected = onPaymentSelected;
        this.onResult = onResult;
    }

    /**
     * Used when the system recreates the sheet. Its machine, methods and callbacks are not kept, so
     * the recreated sheet closes.
     */
    public PayMethodDialog() {
        this(null, null, 0, null, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no methods, as after the no-argument constructor, the fragment dismisses itself but
        // must still return a dialog, so the default one from super is used.
        if (payMethods == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Context context = requireContext();
        BottomSheetDialog dialog = new BottomSheetDialog(context);

        View view = dialog.getLayoutInflater().inflate(R.layout.native_box_pay_bottom, null);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R.layout.native_box_pay_bottom, null)");
        // id of the view currently being looked up, reported if it is missing
        int viewId = R.id.box_pay_confirm;
        // Each lookup runs only after the one before it succeeded, and viewId moves forward first,
        // so on failure viewId names the first missing view.
        ShapeTextView closeText = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.box_pay_confirm);
        if (closeText != null) {
            viewId = R.id.amount_payment;
            TextView amountPayment = (TextView) ViewBindings.findChildViewById(view, R.id.amount_payment);
            if (amountPayment != null) {
                viewId = R.id.content_layout;
                // The child with id content_layout is cast to TextView and serves as the
                // struck-through original price.
                TextView originPricePayment = (TextView) ViewBindings.findChildViewById(view, R.id.content_layout);
                if (originPricePayment != null) {
                    viewId = R.id.blind_box_image;
                    ImageView blindBoxImage = (ImageView) ViewBindings.findChildViewById(view, R.id.blind_box_image);
                    if (blindBoxImage != null) {
                        viewId = R.id.currency_text;
                        TextView currencyText = (TextView) ViewBindings.findChildViewById(view, R.id.currency_text);
                        if (currencyText != null) {
                            viewId = R.id.machine_name;
                            TextView machineName = (TextView) ViewBindings.findChildViewById(view, R.id.machine_name);
                            if (machineName != null) {
                                viewId = R.id.payment_methods_list;
                                RecyclerView paymentMethodsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.payment_methods_list);
                                if (paymentMethodsList != null) {
                                    // The inflated root must itself be a ShapeLinearLayout, or
                                    // this cast throws.
                                    ShapeLinearLayout root = (ShapeLinearLayout) view;
                                    App.Companion.trackEventDefault(App.Companion, "open_box_pay", null, 2);

                                    machineName.setText(machine == null ? null : machine.getTitle());
                                    closeText.setOnClickListener(new ViewClickListener(this));

                                    // Orientation 1 is RecyclerView.VERTICAL, and false keeps the
                                    // list in normal order.
                                    paymentMethodsList.setLayoutManager(new LinearLayoutManager(paymentMethodsList.getContext(), 1, false));
                                    // The gap between methods is toPx(10) rounded to an int; the
                                    // divider drawable is transparent, so it only adds space.
                                    int dividerWidth = MathKt.roundToInt(AndroidExtKt.toPx(10));
                                    paymentMethodsList.addItemDecoration(new ColorDividerDecoration(dividerWidth, new ColorDrawable(Color.TRANSPARENT)));

                                    PaymentMethodAdapter paymentAdapter = new PaymentMethodAdapter();
                                    this.adapter = paymentAdapter;

                                    // Without a machine the adapter is given a ticket price of 0.
                                    int ticketPrice = machine == null ? 0 : machine.getTicketPrice();
                                    paymentAdapter.setTicketPrice(ticketPrice);
                                    // The adapter gets a new mutable list built from payMethods,
                                    // so changes it makes to its data do not alter payMethods.
                                    paymentAdapter.setNewInstance(CollectionsKt.toMutableList(payMethods));
                                    paymentAdapter.addChildClickViewIds(R.id.pay_llt);
                                    // Child clicks are registered for the pay_llt view in each row
                                    // and handled by ChildClickHandlers.PAY_METHOD_CHILD_CLICK.
                                    paymentAdapter.setOnItemChildClickListener(ChildClickHandlers.PAY_METHOD_CHILD_CLICK);
                                    paymentMethodsList.setAdapter(paymentAdapter);

                                    // Glide is tied to the dialog's context; blank_award shows in
                                    // the image view until the picture loads.
                                    RequestManager glideRequestManager = Glide.with(dialog.getContext());
                                    String mainPic = machine == null ? null : machine.getMainPicUrl();
                                    ((RequestBuilder) glideRequestManager.load(mainPic).placeholder(R.drawable.blank_award)).into(blindBoxImage);

                                    double paymentAmount = amount;
                                    boolean discounted = false;
                                    // Written as a negated less-or-equal, so NaN also enters this
                                    // branch and, being unequal to any price, counts as
                                    // discounted.
                                    if (!(paymentAmount <= 0.0)) {
                                        Integer priceValue = machine == null ? null : machine.getTicketPrice();
                                        Intrinsics.checkNotNull(priceValue);
                                        // The converted string must parse as a double or
                                        // parseDouble throws. The comparison is exact: an amount
                                        // of 9.9 against a price converting to "12.0" is
                                        // discounted, while 12.0 against "12.0" is not.
                                        double parsedTicketPrice = Double.parseDouble(UserObject.INSTANCE
                                                .conversionAmountNotCurrencyMark(priceValue.intValue()));
                                        discounted = paymentAmount != parsedTicketPrice;
                                    }

                                    if (discounted) {
                                        totalPriceWithRate(machine, amountPayment, originPricePayment, currencyText, paymentAmount);
                                    } else {
                                        totalPriceNoRate(machine, amountPayment, originPricePayment, currencyText);
                                    }

                                    dialog.setContentView(view);
                                    // The sheet closes on back press or on a tap outside it.
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelable(true);
                                    Window window = dialog.getWindow();
                                    Intrinsics.checkNotNull(window);
                                    // design_bottom_sheet is the Material bottom sheet container;
                                    // clearing its background lets the inflated layout's own
                                    // background show.
                                    View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                                    bottomSheet.setBackgroundColor(Color.TRANSPARENT);

                                    return dialog;
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = "Missing required view with ID: ";
        // The message ends with the full resource name of the view that was missing.
        throw new NullPointerException(missingId.concat(view.getResources().getResourceName(viewId)));
    }

    private void totalPriceWithRate(BlindboxMachine machine, TextView amountPayment, TextView originPricePayment,
                                    TextView currencyText, double paymentAmount) {
        UserObject userObject = UserObject.INSTANCE;

        Integer machinePrice = machine == null ? null : machine.getTicketPrice();
        Intrinsics.checkNotNull(machinePrice);
        String originPrice = userObject.conversionAmount(machinePrice.intValue());
        SpannableString strikethroughPrice = new SpannableString(originPrice);
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and the strikethrough covers the whole
        // original price text.
        strikethroughPrice.setSpan(new StrikethroughSpan(), 0, strikethroughPrice.length(), 17);

        User user = userObject.getUser();
        // The amount is appended as a Java double, so 10 shows as "10.0" after the user's currency
        // mark; the same text goes to amountPayment below.
        currencyText.setText(Intrinsics.stringPlus(user == null ? null : user.getCurrencyMark(), Double.valueOf(paymentAmount)));

        originPricePayment.setText(strikethroughPrice);

        User user1 = userObject.getUser();
        amountPayment.setText(Intrinsics.stringPlus(user1 == null ? null : user1.getCurrencyMark(), Double.valueOf(paymentAmount)));
        originPricePayment.setVisibility(View.VISIBLE);
    }

    /**
     * Both price views show the machine's ticket price as formatted by conversionAmount, and
     * visibility 8 is View.GONE, so the original price line takes no space.
     */
    private void totalPriceNoRate(BlindboxMachine machine, TextView amountPayment, TextView originPricePayment,
                                  TextView currencyText) {
        Integer machinePrice;
        if (machine == null) {
            machinePrice = null;
        } else {
            machinePrice = machine.getTicketPrice();
        }
        Intrinsics.checkNotNull(machinePrice);

        String priceText = UserObject.INSTANCE.conversionAmount(machinePrice.intValue());
        currencyText.setText(priceText);
        amountPayment.setText(priceText);
        originPricePayment.setVisibility(8);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Throws if the dialog argument is null, then hands on to the default dismissal.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }
}
