/*
 * Event carrying a non-null machine id, a pay-dialog flag and a nullable openProps flag. The
 * five-argument constructor picks openProps from its mask and then delegates to the main one, so
 * the MachineId check covers both paths.
 */
package store.blindbox.event;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BoxOpenMainEvent {

    private final String MachineId;
    private final boolean openPayDialog;
    private final Boolean openProps;

    /**
     * openProps is a boxed Boolean, so null is allowed here, unlike the primitive openPayDialog.
     */
    public BoxOpenMainEvent(String machineId, boolean openPayDialog, Boolean openProps) {
        Intrinsics.checkNotNullParameter(machineId, "MachineId");

        this.MachineId = machineId;
        this.openPayDialog = openPayDialog;
        this.openProps = openProps;
    }

    public final String getMachineId() {
        return this.MachineId;
    }

    public final boolean getOpenPayDialog() {
        return this.openPayDialog;
    }

    public final Boolean getOpenProps() {
        return this.openProps;
    }

    // bit 4 of the mask means openProps was left out and defaults to false
    public BoxOpenMainEvent(String machineId, boolean openPayDialog, Boolean openProps, int mask,
            DefaultConstructorMarker marker) {
        this(machineId, openPayDialog, (mask & 4) != 0 ? Boolean.FALSE : openProps);
    }
}
