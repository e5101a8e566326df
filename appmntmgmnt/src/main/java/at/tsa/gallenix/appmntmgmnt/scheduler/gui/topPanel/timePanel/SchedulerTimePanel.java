/*
 * Turns mouse events on the time grid into hover tooltips, selections, context menus and drag
 * edits of appointments (ResourceAllocation) and marked time areas. A pixel x is mapped to a
 * column ID and then to the TimeResource whose bounds contain it. A pixel y is mapped to a minute
 * through schedulerProperty.pixelToMinute and snapped to the interval grid by getIntervalStart.
 * mousePressed records the modifier keys, the grabbed border, resizeResAllMode and sArea.
 * mouseDragged then moves or stretches that state, and mouseReleased commits it by rewriting
 * times, moving the appointment between resources, relaying both and firing events. The three
 * handlers share schedulerProperty fields such as resourceAllocationForManipulation and
 * resourceAtAppTimeMovement, so a press must come before the matching drag and release.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.SchedulerTopPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorderController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.FocusedResourceAllocatonsController;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Die Ebene über dem Zeitraster: bearbeitet die Mausaktionen auf den Zeitressourcen, so wie
 * SchedulerDayPanel auf der Tagesleiste. Die Koordinaten entsprechen denen des Spaltenkopfes und
 * der Tagesleiste, y ist die Position im Zeitraster.
 */
public class SchedulerTimePanel extends SchedulerTopPanel {

    private static final long serialVersionUID = 6620937722105446719L;

    /** Breite des unteren Randes eines Termins, an dem seine Länge gezogen wird. */
    private static final int RESIZE_BORDER = 3;

    /** Rahmen, der aus der Tagesleiste ins Zeitraster gezogen wird. */
    private ResourceAllocationBorder appointmentBorder;

    /** true solange der untere Rand eines Termins gezogen wird. */
    private boolean resizeResAllMode = false;

    /**
     * The panel starts with no border taken over from the day bar and with resize mode off.
     */
    public SchedulerTimePanel(Scheduler theScheduler, SchedulerProperty theSchedulerProperty, Helper theHelper) {
        super(theScheduler, theSchedulerProperty, theHelper);
        setName("SchedulerTimePanel");
    }

    //Ressourcen und Zeiten------------------------------------------------------------------
    private TimeResource getResource(int x) {
        // The column ID is looked up one pixel to the right of x, while the bounds test in the
        // overload below uses x itself.
        return getResource(x, getColumnID(x + 1));
    }

    /**
     * Returns the first resource of the column whose horizontal bounds contain x. It returns null
     * when the resource controller is missing or empty, when the column has no resources, or when
     * nothing matches. The cast expects every resource of the column to be a TimeResource.
     */
    public TimeResource getResource(int x, String theColID) {

        if ((scheduler.getResCon() == null) || scheduler.getResCon().isEmpty()) {
            return null;
        }
        ArrayList<Resource> resources = scheduler.getResCon().getAllResource(theColID);
        if ((resources == null) || resources.isEmpty()) {
            return null;
        }
        for (Resource resource : resources) {
            int resX = resource.getBounds().x;
            // Both edges are inclusive. A resource at x 100 with width 50 matches x 100 through
            // 150, so an edge pixel shared with a neighbour starting at 150 goes to whichever
            // resource comes first in the list.
            if (x >= resX && (x <= (resX + resource.getBounds().width))) {
                return (TimeResource) resource;
            }
        }
        return null;
    }

    /**
     * Minute an der Position y im Zeitraster; ober- und unterhalb des Rasters die Grenzen.
     */
    protected int getMinuteAt(int y) {
        // The map is keyed by pixel y. A missing map and an unmapped pixel are both handled by the
        // fallback below.
        Integer minute = (schedulerProperty.pixelToMinute == null) ? null : schedulerProperty.pixelToMinute.get(y);
        if (minute != null) {
            return minute.intValue();
        }
        // Any y at or above 0 that has no map entry yields limitEndTime, including a y below the
        // grid. Only y at or below 0 yields limitStartTime.
        return (y <= 0) ? schedulerProperty.limitStartTime : schedulerProperty.limitEndTime;
    }

    /**
     * Beginn des Intervalls, in dem die Minute liegt.
     */
    protected int getIntervalStart(int minute) {
        // The scale is clamped to at least 1 so the division below cannot divide by zero.
        int scale = Math.max(1, schedulerProperty.timeIntervalScale);
        // Integer division floors the offset within the grid. With limitStartTime 480 and scale
        // 15, minute 497 gives 480 + (17 / 15) * 15 = 495. Minute 470 gives 480, because -10 / 15
        // truncates to 0.
        return schedulerProperty.limitStartTime + ((minute - schedulerProperty.limitStartTime) / scale) * scale;
    }

    private boolean isMouseOnDayArea(int y) {
        // This panel's y lies in grid coordinates, so a y above the viewport's current view
        // position means the pointer is above the visible grid. That only counts as the day bar
        // while day-based appointments are shown.
        return schedulerProperty.showDayBasedApp && (y < scheduler.getJScrollPaneScheduler().getViewport().getViewPosition().y);
    }

    /**
     * Called before menus and events are raised (right click, press, area move), so the receiver
     * sees the time grid as the origin.
     */
    @Override
    protected void setTargetArea() {
        // 1 markiert das Zeitraster als Quelle der Funktion.
        schedulerProperty.functionRaistAt = SchedulerProperty.FUNCTIONTIME;
    }

    //mouseMotionListener--------------------------------------------------------------------
    @Override
    public void mouseMoved(MouseEvent me) {
        // Hit tests run in a fixed order and the first match wins: popup open, no resource,
        // appointment, mark in the mark slot, appointment offer or special time, then
        // availability. An appointment therefore hides any mark or special time under it.
        try {
            super.mouseMoved(me);
            // The cursor goes back to the default on every move and is only switched again over an
            // appointment's bottom edge.
            setCursor(cursorDefault);

            int x = me.getX();
            int y = me.getY();

            if (schedulerProperty.popupOn) {
                hideTipWindow();
                return;
            }

            TimeResource resource = getResource(x);
            if (resource == null) {
                hideTipWindow();
                return;
            }
            // The resource lookups take x relative to the resource's left edge but y unchanged.
            int newX = x - resource.getX();
            String time = helper.getTimeForInfo(getMinuteAt(y));

            ResourceAllocation resAll = resource.getResourceAllocationAt(newX, y);
            if ((resAll != null) && resAll.isVisible()) {
                mouseMovedOnResAll(resAll, me);
                // The resize cursor shows in the last RESIZE_BORDER pixels of a movable
                // appointment. With y 200 and height 40, that is y 237 and below within the
                // appointment.
                if (resAll.isMovable() && (y >= resAll.getY() + resAll.getHeight() - RESIZE_BORDER)) {
                    setCursor(cursorSResize);
                }
                return;
            }
            SpecialTime mark = resource.getMarkAt(y);
            // A mark only counts when the pointer is inside the mark slot, which spans newX 0 to
            // the slot width from the resource's left edge.
            if ((mark != null) && (resource.getMarkSlot() != null) && (newX <= resource.getMarkSlot().getWidth())) {
                showFollowingToolTipForSpecialTime(time, mark);
                return;
            }
            TimeObject timeObject = resource.getAppointmentOfferAt(newX, y);
            if (timeObject == null) {
                timeObject = resource.getSpezialTimeAt(newX, y);
            }
            if (timeObject != null) {
                // An offer and a special time take the same tooltip path, and the cast relies on
                // either one being a SpecialTime.
                showFollowingToolTipForSpecialTime(time, (SpecialTime) timeObject);
                return;
            }
            Availability availability = resource.getAvailabilityAt(newX, y);
            String dayDate = helper.getDayDate(resource.getColID(), resource.getResID());
            if (availability != null) {
                // The date line and an <hr> separator come before the time only when a date for
                // the column and resource exists.
                showFollowingToolTip((dayDate == null ? "" : dayDate + "<hr>") + time, true, availability.getToolTipFontName());
                return;
            }
            hideTipWindow();
        } catch (Exception ex) {
            helper.logThrowing("SchedulerTimePanel", "mouseMoved", ex);
            ex.printStackTrace(System.err);
        }
    }

    //mouseClicked-----------------------------------------------------------------------------
    @Override
    public void mouseClicked(MouseEvent me) {
        try {
            super.mouseClicked(me);

            int x = me.getX();
            int y = me.getY();

            // Ein Klick außerhalb aller Bereiche ohne Shift entfernt die Bereiche.
            if ((getAreas() != null) && !getAreas().isEmpty() && !isShiftPressed() && (me.getButton() != 3)) {
                // A right click is excluded above, so it can still open the area menu. Any other
                // click outside the areas removes them and handles nothing more.
                if (!isMouseOverTimeArea(x, y, getAreas())) {
                    removeAreas(getAreas());
                    return;
                }
            }
            // A click in the time grid always drops the areas marked on the day bar.
            if (scheduler.getSchedulerDayPanel() != null) {
                scheduler.getSchedulerDayPanel().removeDayAreas();
            }
            setMouseDragged(false);

            TimeResource resource = getResource(x);
            if (resource == null) {
                return;
            }
            int newX = x - resource.getX();
            ResourceAllocation resAll = resource.getResourceAllocationAt(newX, y);
            int button = me.getButton();

            // A plain click on free time (no Ctrl, not the right button) drops the focus of all
            // appointments. A click on an appointment keeps the focus for the selection below.
            if (!isCtrlPressed() && (button != 3) && (resAll == null)) {
                removeResAllSelectionFocus(null);
            }

            if (button == 1) {
                // Einfach- und Doppelklick werden mit dem Timer unterschieden.
                if (!myTimer.isRunning()) {
                    // The timer and clickCount tell single from double clicks. Ctrl clicks start
                    // the timer but are not counted.
                    myTimer.start();
                }
                if (!isCtrlPressed()) {
                    clickCount++;
                }
                // Ctrl and Shift clicks stop here, before any selection key or time is written.
                if (isCtrlPressed() || isShiftPressed()) {
                    return;
                }
                // A non-selectable appointment matches neither branch, so the click writes
                // nothing.
                if ((resAll != null) && resAll.isSelectable()) {
                    doFireEvent = true;
                    // The focus and selection keys both become the appointment's key, and the time
                    // range is taken straight from the appointment.
                    schedulerProperty.focusedResouceAllocationKey = resAll.getKey();
                    schedulerProperty.selectedAppointmentKey = resAll.getKey();
                    schedulerProperty.selectedSpecialTimeKey = getSpTKeyAt(x, y, resource);
                    schedulerProperty.xxTime = resAll.getTimeFrom();
                    schedulerProperty.endTime = resAll.getTimeTo();
                } else if (resAll == null) {
                    // Klick auf freie Zeit wählt das Intervall unter der Maus.
                    int from = getIntervalStart(getMinuteAt(y));
                    // The selection covers one interval. With start 480 and scale 15, a y that
                    // maps to minute 497 selects 495 to 510.
                    doFireEvent = true;
                    schedulerProperty.xxTime = helper.getTimeOfMinutes(from);
                    schedulerProperty.endTime = helper.getTimeOfMinutes(from + schedulerProperty.timeIntervalScale);
                    schedulerProperty.selectedSpecialTimeKey = getSpTKeyAt(x, y, resource);
                    SpecialTime mark = resource.getMarkAt(y);
                    // The mark key is cleared to an empty key when no mark lies at y, so a stale
                    // key from an earlier click does not survive.
                    schedulerProperty.selectedMarkKey = (mark == null) ? "" : mark.getKey();
                }
                return;
            }
            // Every button other than the left resets the count, so a right click breaks a pending
            // double click.
            clickCount = 0;

            if (button == 3) {
                mouseClickedRightOnTime(resource, resAll, me);
            }
        } catch (Exception ex) {
            helper.logThrowing("SchedulerTimePanel", "mouseClicked", ex);
            ex.printStackTrace(System.err);
        }
    }

    /**
     * Rechte Maustaste: das Menü des Bereichs, der Mehrfachauswahl, des Termins, des
     * Terminvorschlags, der Markierung, der Sonderzeit oder der Verfügbarkeit unter der Maus.
     */
    private void mouseClickedRightOnTime(TimeResource resource, ResourceAllocation resAll, MouseEvent me) {
        // The menu is chosen in order: marked area, group of focused appointments, single
        // appointment, offer, mark, special time, availability. With none of these, nothing opens.
        moveAreaMode = false;
        int x = me.getX();
        int y = me.getY();
        int newX = x - resource.getX();
        setTargetArea();

        // schedulerProperty.newMenu chooses between the generic right-click handler and a popup
        // built from the function code for time areas. The same switch is used for the group menu
        // below.
        if ((getAreas() != null) && !getAreas().isEmpty() && isMouseOverTimeArea(x, y, getAreas())) {
            removeResAllSelectionFocus(resAll);
            if (schedulerProperty.newMenu) {
                mouseClickedRight(me);
            } else {
                timeAreaMenuMode = true;
                createPopupMenu(schedulerProperty.functionCodeForTimeArea, null, null, me);
            }
            return;
        }

        Availability availability = resource.getAvailabilityAt(newX, y);
        // The availability key and the snapped start time are stored even when the click hits an
        // appointment, so its menu can use them.
        schedulerProperty.selectedSpecialTimeKey = (availability == null) ? "" : availability.getKey();
        schedulerProperty.xxTime = helper.getTimeOfMinutes(getIntervalStart(getMinuteAt(y)));

        if (resAll != null) {
            // Rechtsklick auf einen von mehreren ausgewählten Terminen: Menü der Mehrfachauswahl.
            if ((scheduler.getFoResAllCon().getSize() > 1) && isResAllFocused(resAll)) {
                if (schedulerProperty.newMenu) {
                    mouseClickedRight(me);
                } else {
                    moreAppMenuMode = true;
                    // The menu code depends on whether a day-based appointment is in the focused
                    // group.
                    String menuID = scheduler.getFoResAllCon().isADayBasedAppIn() ? schedulerProperty.functionCodeForMoreFocusedAppointmentsTimeDay
                            : schedulerProperty.functionCodeForMoreFocusedAppointments;
                    createPopupMenu(menuID, null, null, me);
                }
                return;
            }
            // The availability's menu ID goes to the appointment as its second menu ID and the
            // third is cleared, so the appointment menu can include the availability's entries.
            resAll.setMenuID2(availability == null ? null : availability.getMenuID());
            resAll.setMenuID3(null);
            // The focus is cleared before the single-appointment menu opens, so the menu acts on
            // this appointment alone.
            clearFocusedResAlls();
            removeResAllSelectionFocus(null);
            mouseClickedRightOnResAll(resAll, resource, me);
            return;
        }

        clearFocusedResAlls();
        removeResAllSelectionFocus(null);

        AppointmentOffer offer = resource.getAppointmentOfferAt(newX, y);
        if (offer != null) {
            mouseClickedRightOnAppOffer(offer, null, me);
            return;
        }
        SpecialTime mark = resource.getMarkAt(y);
        if ((mark != null) && (resource.getMarkSlot() != null) && (newX <= resource.getMarkSlot().getWidth())) {
            schedulerProperty.selectedMarkKey = mark.getKey();
            mouseClickedRightOnSpecialTime(mark, me);
            return;
        }
        SpecialTime specialTime = resource.getSpezialTimeAt(newX, y);
        if (specialTime != null) {
            mouseClickedRightOnSpecialTime(specialTime, me);
            return;
        }
        if (availability != null) {
            mouseClickedRightOnAvailability(availability, me);
        }
    }

    //mousePressed-----------------------------------------------------------------------------
    @Override
    public void mousePressed(MouseEvent me) {
        try {
            super.mousePressed(me);

            // A press closes any popup state, so mouseMoved shows tooltips again.
            schedulerProperty.popupOn = false;
            // The modifier keys are captured here. The click and drag handlers read these stored
            // flags, not the event's.
            setCtrlPressed(me.isControlDown());
            setShiftPressed(me.isShiftDown());
            setTargetArea();

            int x = me.getX();
            int y = me.getY();

            // Whether the press is over an area is computed before the areas may be removed below.
            boolean overArea = isMouseOverTimeArea(x, y, getAreas());
            // A press outside the areas removes them, unless it is a Shift left press that starts
            // a new range. A right press outside always removes them.
            if ((getAreas() != null) && !getAreas().isEmpty() && !overArea && ((me.getButton() == 3) || !isShiftPressed())) {
                removeAreas(getAreas());
            }
            if (scheduler.getSchedulerDayPanel() != null) {
                scheduler.getSchedulerDayPanel().removeDayAreas();
            }
            setMouseDragged(false);

            // Right and middle presses end here. The context menu is handled in mouseClicked.
            if (mouseButton == 3 || mouseButton == 2) {
                return;
            }
            // Both flags start false on every press, so a drag only acts on what this press hit.
            mousePressedOnResAllFlag = false;
            resizeResAllMode = false;

            TimeResource resource = getResource(x);

            // Ein Druck in einen Bereich bereitet dessen Verschieben vor, mit Shift seine Größe.
            if (overArea && (sArea != null)) {
                // A press inside an existing area prepares it for moving. With Shift, the area is
                // stretched to y instead.
                setInMulitAppMode(false);
                mousePressedOnTimeArea(resource, sArea, me);
                if (isShiftPressed()) {
                    resizeTimeArea(x, y);
                }
                return;
            }

            if (resource == null) {
                return;
            }

            if (isShiftPressed()) {
                scheduler.getResAllBorderCon().removeAll();
                clearFocusedResAlls();
                // Shift markiert einen Zeitbereich über die Ressource.
                sArea = new TopArea(resource.getX(), y, resource.getWidth(), schedulerProperty, 1);
                sArea.setResource(resource);
                sArea.setBounds(resource.getX(), y, resource.getWidth(), 1);
                add(sArea);
                addAraeas(sArea);
                resizeTimeArea(x, y);
                return;
            }

            int newX = x - resource.getX();
            ResourceAllocation resAll = resource.getResourceAllocationAt(newX, y);

            if ((resAll != null) && resAll.isSelectable()) {
                FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
                // A plain press on an unfocused appointment drops the other selections. Pressing
                // an appointment that is already focused keeps the group, so the whole group can
                // be dragged.
                if (!isCtrlPressed() && !isResAllFocused(resAll)) {
                    scheduler.getResAllBorderCon().removeAll();
                    clearFocusedResAlls();
                }
                if (isCtrlPressed() && resAll.getHasBorder() && (resAll.getResourceAllocationBorder() != null)) {
                    // Strg-Klick auf einen ausgewählten Termin hebt seine Auswahl auf.
                    removeResAllBorderForResAll(resAll);
                    fAC.remove(resAll);
                    // Multi mode ends when fewer than two entries remain in the controller
                    // returned by getFoResAllKCon.
                    if (scheduler.getFoResAllKCon().getSize() < 2) {
                        setInMulitAppMode(false);
                    }
                    return;
                }
                // An appointment without a border gets a new one, which also marks the press as
                // being on an appointment. An existing border is grabbed again.
                if (!resAll.getHasBorder() || (resAll.getResourceAllocationBorder() == null)) {
                    setResourceAllocationBorder(resAll, resource, x, y);
                } else {
                    setSelectedAppBorder(resAll.getResourceAllocationBorder(), me);
                    schedulerProperty.resourceAllocationForManipulation = resAll;
                }
                // The source resource is remembered so the release can remove the appointment from
                // it and relayout it.
                schedulerProperty.resourceAtAppTimeMovement = resource;
                if (scheduler.getSchedulerDayPanel() != null) {
                    // die Tagesressource unter dem Termin, falls er in die Tagesleiste gezogen wird
                    schedulerProperty.resourceAtAppDayMovement = scheduler.getSchedulerDayPanel().getResource(x, resource.getColID());
                }
                // A press in the last RESIZE_BORDER pixels of a movable appointment drags its
                // length instead of moving it. This is the same test as the hover cursor.
                resizeResAllMode = resAll.isMovable() && (y >= resAll.getY() + resAll.getHeight() - RESIZE_BORDER);
            } else if (!isInMulitAppMode() && !isCtrlPressed()) {
                // A press on empty space with no Ctrl and no multi mode drops every border and
                // focus.
                scheduler.getResAllBorderCon().removeAll();
                removeResAllSelectionFocus(null);
            }
        } catch (Exception ex) {
            helper.logThrowing("SchedulerTimePanel", "mousePressed", ex);
            ex.printStackTrace(System.err);
        }
    }

    //mouseDragged-----------------------------------------------------------------------------
    @Override
    public void mouseDragged(MouseEvent me) {
        try {
            super.mouseDragged(me);

            int x = me.getX();
            int y = me.getY();

            // Repeated events at the same point, drags with any button but the left, and Ctrl
            // drags are ignored.
            if ((x == oldDragX && y == oldDragY) || mouseButton != 1 || isCtrlPressed()) {
                return;
            }
            oldDragX = x;
            oldDragY = y;

            // A drag on a marked area takes priority over a drag on an appointment: with Shift it
            // stretches the area, otherwise it moves the area.
            if (isShiftPressed() && (sArea != null)) {
                resizeTimeArea(x, y);
                return;
            }
            if ((sArea != null) && (sArea.getResource() != null)) {
                moveTimeArea(x, y);
                return;
            }
            // The drag flag is set for any left drag. The release only commits a move when the
            // press also hit an appointment.
            setMouseDragged(true);
            if (mousePressedOnResAllFlag) {
                moveResourceAllocation(x, y);
            }
        } catch (Exception ex) {
            helper.logThrowing("SchedulerTimePanel", "mouseDragged", ex);
            ex.printStackTrace(System.err);
        }
    }

    /**
     * Verschiebt den Rahmen des gewählten Termins oder zieht seinen unteren Rand; im Kopf steht
     * dabei die Zeit von bis.
     */
    private void moveResourceAllocation(int x, int y) {
        // Only the border follows the mouse during the drag. The appointment keeps its times until
        // mouseReleasedInMoveMode.
        ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();
        ResourceAllocationBorder border = aBC.getAppBorder();
        ResourceAllocation resAll = schedulerProperty.resourceAllocationForManipulation;
        if ((border == null) || (resAll == null)) {
            return;
        }
        // Nicht verschiebbare Termine zeigen "nicht erlaubt".
        if (aBC.hasNoMovableResAll()) {
            // When the border controller holds no movable appointment, the drag only shows the
            // not-allowed cursor.
            setCursor(cursorNot);
            return;
        }
        if (resizeResAllMode) {
            Rectangle rec = border.getBounds();
            // The height runs from the border's top to the mouse and is at least 1. With rec.y 200
            // and y 260 it is 60, and a mouse above the top gives 1.
            int height = Math.max(1, y - rec.y);
            aBC.setTimeVisible(true);
            border.setBounds(rec.x, rec.y, rec.width, height);
            border.setBorderRed();
            setCursor(cursorSResize);
            // The header shows the minutes at the border's top and bottom edges, in the
            // appointment's colour.
            scheduler.getHeaderScheduler().setAppointmentInfo(helper.getTimeForInfo(getMinuteAt(rec.y)),
                    helper.getTimeForInfo(getMinuteAt(rec.y + height)), resAll.getBackGround());
            scheduler.getHeaderScheduler().showAppointmentInfo(true);
            return;
        }
        SchedulerDayPanel sDP = scheduler.getSchedulerDayPanel();
        if (isMouseOnDayArea(y) && (sDP != null)) {
            // In die Tagesleiste: dort zeigt der Rahmen der Tagesleiste das Ziel.
            aBC.newBorderFromTime(x, y);
            aBC.setDayVisible(true);
            sDP.changResourceBackGround(x);
            sDP.setDayAppointmentInfo(x);
            return;
        }
        aBC.setTimeVisible(true);
        // Subtracting the offsets stored in the border by setRelativ keeps the grab point under
        // the pointer.
        int newY = y - border.getYRelativ();
        border.setBounds(x - border.getXRelativ(), newY, border.getWidth(), border.getHeight());
        border.setBorderRed();
        changeResourceBackGround(x);
        setTimeAppointmentInfo(x, newY);
        // The cursor shows whether the resource under the pointer is available as a target.
        setCursor(isAvailable(getResource(x)) ? cursorMove : cursorNot);
    }

    //mouseReleased----------------------------------------------------------------------------
    @Override
    public void mouseReleased(MouseEvent me) {
        try {
            super.mouseReleased(me);

            int x = me.getX();
            int y = me.getY();

            setCursor(cursorDefault);
            if (scheduler.getSchedulerDayPanel() != null) {
                scheduler.getSchedulerDayPanel().setCursor(cursorDefault);
            }

            // An area drag in progress takes priority. Moving commits the moved area, while
            // stretching only updates the selected areas.
            if ((sArea != null) && (moveAreaMode || resizeAreaMode)) {
                if (moveAreaMode) {
                    mouseReleasedOnTimeAreaMoving(x, y);
                } else {
                    setSelAreas();
                }
                moveAreaMode = false;
                resizeAreaMode = false;
                scheduler.getHeaderScheduler().showAppointmentInfo(false);
                return;
            }

            // Only a press on an appointment followed by a drag commits a move. A plain click
            // leaves the appointment unchanged.
            if (mousePressedOnResAllFlag && isMouseDragged()) {
                mouseReleasedInMoveMode(x, y, me);
                scheduler.getHeaderScheduler().showAppointmentInfo(false);
            }
            // The appointment flags and the drag flag are reset on every release, ready for the
            // next press.
            mousePressedOnResAllFlag = false;
            resizeResAllMode = false;
            setMouseDragged(false);
        } catch (Exception ex) {
            helper.logThrowing("SchedulerTimePanel", "mouseReleased", ex);
            ex.printStackTrace(System.err);
        }
    }

    /**
     * Legt den gezogenen Termin an die neue Zeit und Ressource oder setzt seine neue Länge und
     * meldet TimeChange; ohne Verfügbarkeit am Ziel wird der Zug verworfen.
     */
    private void mouseReleasedInMoveMode(int x, int y, MouseEvent me) {
        ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();
        ResourceAllocationBorder border = aBC.getAppBorder();
        ResourceAllocation resAll = schedulerProperty.resourceAllocationForManipulation;
        TimeResource source = schedulerProperty.resourceAtAppTimeMovement;
        // The target highlight is removed first, on every path through this method.
        resetResourceBackGround();
        // On each abort path the borders are removed and the appointment keeps its old time and
        // resource.
        if ((border == null) || (resAll == null) || aBC.hasNoMovableResAll()) {
            removeAllResAllBorder();
            return;
        }
        SchedulerDayPanel sDP = scheduler.getSchedulerDayPanel();
        // A drop over the day bar, when not dragging the length, hands the appointment to the day
        // panel.
        if (!resizeResAllMode && isMouseOnDayArea(y) && (sDP != null)) {
            sDP.setAppToDayResource(x);
            removeAllResAllBorder();
            return;
        }
        // Dragging the length keeps the source resource. A move takes the resource under the drop
        // point.
        TimeResource target = resizeResAllMode ? source : getResource(x);
        Rectangle rec = border.getBounds();
        // A move snaps the border's top minute and keeps the duration. Example: a 540 to 570
        // appointment dropped with its top at minute 607 (start 480, scale 15) becomes 600 to 630.
        // Dragging the length keeps the start and takes the bottom edge's minute, at least one
        // minute after the start.
        int from = resizeResAllMode ? resAll.getMinTimeFromInt() : getIntervalStart(getMinuteAt(rec.y));
        int to = resizeResAllMode ? Math.max(getMinuteAt(rec.y + rec.height), from + 1) : from + resAll.getMinTimeToInt() - resAll.getMinTimeFromInt();
        // A drop where nothing is available discards the whole drag.
        if ((target == null) || !isAvailable(target)) {
            removeAllResAllBorder();
            return;
        }
        ResourceAllocationController appCon = scheduler.getResAllCon();
        String fromString = helper.getTimeOfMinutes(from);
        // The start is stored both as text and as its int value, and the duration follows from the
        // two minute values.
        resAll.setTimeFrom(fromString);
        resAll.setTimeFromInt(helper.getIntValue(fromString));
        resAll.setTimeTo(helper.getTimeOfMinutes(to));
        resAll.setDuration(to - from);
        // A different resource means the appointment is removed from the source, given the
        // target's column and resource IDs, and added to the target.
        if (source != target) {
            scheduler.removeResourceAllocation(source, resAll);
            resAll.setColID(target.getColID());
            resAll.setResID(target.getResID());
            scheduler.addResourceAllocation(target, resAll);
        }
        removeAllResAllBorder();
        // The source is always relaid. The target is relaid too when it differs, so both show the
        // change.
        relayout(source, appCon);
        if (source != target) {
            relayout(target, appCon);
        }
        // The event carries the target and the border's top pixel, after the appointment already
        // holds its new times.
        fireTimeChangeEvent(target, me, x, rec.y);
        scheduler.getTimeScale().repaint();
    }

    /**
     * Tolerates null. The list is reloaded from the controller and passed through
     * getCorrespondingResourceAllocations before the no-argument setResourceAllocations runs, and
     * the resource's highlight is cleared.
     */
    private void relayout(TimeResource resource, ResourceAllocationController appCon) {
        if (resource == null) {
            return;
        }
        resource.setResourceAllocations(appCon.getTimeBasedResourceAllocation(resource.getResID(), resource.getColID()));
        scheduler.getCorrespondingResourceAllocations(resource.getResourceAllocations());
        resource.setResourceAllocations();
        resource.setSelected(false);
    }

    //Bereiche---------------------------------------------------------------------------------
    /**
     * Zieht den markierten Bereich von der Zeit des Drucks bis zur Zeit an y, auf dem Raster.
     */
    private void resizeTimeArea(int x, int y) {
        // The mark and special-time keys are cleared, since a range selection points at no single
        // object.
        resizeAreaMode = true;
        schedulerProperty.selectedMarkKey = "";
        schedulerProperty.selectedSpecialTimeKey = "";
        Rectangle rec = sArea.getBounds();
        // Sorting against the press y lets the area be dragged upward as well as downward.
        int first = Math.min(sArea.getYAtConstruction(), y);
        int last = Math.max(sArea.getYAtConstruction(), y);
        int from = getIntervalStart(getMinuteAt(first));
        // The end is the start of the last covered interval plus one interval, capped at
        // limitEndTime. Example: start 480, scale 15, press at minute 500 and drag to 531 gives
        // 495 to 540.
        int to = Math.min(getIntervalStart(getMinuteAt(last)) + schedulerProperty.timeIntervalScale, schedulerProperty.limitEndTime);
        Rectangle pix = helper.getRecPoint(from, to);
        // The returned rectangle's x is used as the top pixel and its height as the height, at
        // least 1. The width and x of the area are kept.
        sArea.setBounds(rec.x, pix.x, rec.width, Math.max(pix.height, 1));
        repaint();
        scheduler.getHeaderScheduler().setAppointmentInfo(helper.getTimeForInfo(from), helper.getTimeForInfo(to), schedulerProperty.colorBackgrClose);
        scheduler.getHeaderScheduler().showAppointmentInfo(true);
    }

    /**
     * Verschiebt den markierten Bereich mit der Maus; über der Tagesleiste übernimmt diese.
     */
    private void moveTimeArea(int x, int y) {
        SchedulerDayPanel sDP = scheduler.getSchedulerDayPanel();
        // Over the day bar, the time area is hidden and the day panel draws the moving area
        // instead.
        if (isMouseOnDayArea(y) && (sDP != null)) {
            sArea.setVisible(false);
            moveAreaMode = true;
            sDP.moveTimeAreaInDayArea(x);
            return;
        }
        if (sDP != null) {
            // Back in the grid, the day panel's copy is hidden again.
            sDP.setVisibleAreas(false);
        }
        TimeResource resource = getResource(x);
        if (resource == null) {
            return;
        }
        sArea.setVisible(true);
        moveAreaMode = true;
        Rectangle rec = sArea.getBounds();
        // The new start is the snapped minute at the pointer minus the grab offset. The duration
        // is measured from the area's current edges, so the length stays fixed while the area
        // moves.
        int from = getIntervalStart(getMinuteAt(y - sArea.getYRelativ()));
        int duration = getMinuteAt(rec.y + rec.height) - getMinuteAt(rec.y);
        Rectangle pix = helper.getRecPoint(from, from + duration);
        // The area jumps to the x and width of the resource under the pointer and keeps its pixel
        // height.
        sArea.setBounds(resource.getX(), pix.x, resource.getWidth(), rec.height);
        scheduler.getHeaderScheduler().setAppointmentInfo(helper.getTimeForInfo(from), helper.getTimeForInfo(from + duration), schedulerProperty.colorBackgrClose);
        scheduler.getHeaderScheduler().showAppointmentInfo(true);
    }

    /**
     * Der verschobene Bereich wird der Fokusbereich an seiner neuen Stelle und FunctionSelected
     * mit dem Funktionscode für das Verschieben gemeldet.
     */
    private void mouseReleasedOnTimeAreaMoving(int x, int y) {
        SchedulerDayPanel sDP = scheduler.getSchedulerDayPanel();
        if (isMouseOnDayArea(y) && (sDP != null)) {
            // A drop over the day bar removes the time areas and lets the day panel complete the
            // move.
            removeAreas(getAreas());
            sDP.mouseReleasedOnTimeAreaMovingInDayArea(x);
            return;
        }
        TimeResource resource = getResource(x);
        if (resource == null) {
            return;
        }
        sArea.setResource(resource);
        SelArea selArea = getSelArea(resource, sArea, false);
        // The map is created on first use and then cleared, so after the move only the moved area
        // is focused.
        if (schedulerProperty.focusedAreas == null) {
            schedulerProperty.focusedAreas = new TreeMap<String, ArrayList<SelArea>>();
        }
        schedulerProperty.focusedAreas.clear();
        addSelArea(schedulerProperty.focusedAreas, selArea, resource.getResID());
        // The function code for moving is set and the time grid is set as the source before
        // FUNCTIONSELECTED is fired.
        schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea;
        setTargetArea();
        helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
    }

    @Override
    protected SelArea getSelArea(Resource theResource, TopArea theArea, boolean decrement) {
        // The area's top and bottom pixels are turned into minutes. For example 540 to 585 gives a
        // SelArea starting at 540 with length 45.
        if (theResource == null) {
            return null;
        }
        Rectangle rec = theArea.getBounds();
        int from = getMinuteAt(rec.y);
        int to = getMinuteAt(rec.y + rec.height);
        return new SelArea(theResource.getResID(), helper.getTimeOfMinutes(from), to - from, 1, helper);
    }

    @Override
    protected ArrayList<SelArea> getSelAreas(TopArea theArea, boolean decrement) {
        // Returns null rather than an empty list when the area has no resource.
        ArrayList<SelArea> selAreas = new ArrayList<SelArea>();
        SelArea selArea = getSelArea(theArea.getResource(), theArea, decrement);
        if (selArea != null) {
            selAreas.add(selArea);
        }
        return selAreas.isEmpty() ? null : selAreas;
    }

    public void removeTimeAreas() {
        removeAreas(getAreas());
    }

    //Rahmen der Termine-----------------------------------------------------------------------
    /**
     * Setzt den Rahmen eines Termins, der beim Aufbau ausgewählt ist.
     */
    public void setResourceAllocationBorder(ResourceAllocation resAll) {
        // Used when a selected appointment is rebuilt. The border is placed using the
        // appointment's own position inside its resource.
        TimeResource resource = (TimeResource) scheduler.getResCon().getResource(resAll.getColID(), resAll.getResID());
        if (resource == null) {
            return;
        }
        setResourceAllocationBorder(resAll, resource, resource.getX() + resAll.getX(), resAll.getY());
    }

    private void setResourceAllocationBorder(ResourceAllocation resAll, TimeResource resource, int x, int y) {
        // The border covers the appointment exactly, shifted by the resource's x into panel
        // coordinates.
        ResourceAllocationBorder border = new ResourceAllocationBorder(schedulerProperty, resAll);
        border.setBounds(resource.getX() + resAll.getX(), resAll.getY(), resAll.getWidth(), resAll.getHeight());
        add(border);
        // The press point is stored in xOld/yOld, in the border controller and in the border
        // itself as the reference for later drag offsets.
        xOld = x;
        yOld = y;
        ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();
        aBC.setOldXOldyFromTime(x, y);
        addEntryToFocusedResAllIDs(resAll);
        aBC.addResAllBorderFromTime(border, border.getBounds());
        border.setRelativ(x, y);
        resAll.setHasBorder(true);
        resAll.setSelected(true);
        resAll.setResourceAllocationBorder(border);

        FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
        // Any existing entry is removed before adding, so the appointment is not listed twice
        // among the focused appointments.
        if (fAC.contains(resAll)) {
            fAC.remove(resAll);
        }
        fAC.addfocusedResAll(resAll);
        // Ctrl with more than one focused entry switches to multi mode.
        if (isCtrlPressed() && (scheduler.getFoResAllKCon().getSize() > 1)) {
            setInMulitAppMode(true);
        }
        // Setting the flag lets the following drag move this appointment, which becomes the one to
        // manipulate.
        mousePressedOnResAllFlag = true;
        schedulerProperty.resourceAllocationForManipulation = resAll;
        repaint();
    }

    /**
     * Rahmen, der aus der Tagesleiste ins Zeitraster kommt.
     */
    @Override
    public void addBorder(ResourceAllocationBorder appBorder, Rectangle rec) {
        // A null border is ignored. The border given is kept so getAppointmentBorder prefers it
        // over the controller's border.
        if (appBorder == null) {
            return;
        }
        add(appBorder);
        appBorder.setBounds(rec);
        appointmentBorder = appBorder;
    }

    public ResourceAllocationBorder getAppointmentBorder() {
        // The border taken over from the day bar takes precedence over the controller's border.
        if (appointmentBorder != null) {
            return appointmentBorder;
        }
        return scheduler.getResAllBorderCon().getAppBorder();
    }

    public void removeAllResAllBorder() {
        scheduler.getResAllBorderCon().removeAll();
        // Clearing the day-bar border as well keeps getAppointmentBorder from returning a border
        // already removed.
        appointmentBorder = null;
    }

    /**
     * Ein Termin aus der Tagesleiste wird an der Zeit unter y in die Ressource unter x gelegt.
     */
    public void setResourceAllocationToTimeArea(int x, int y) {
        // Nothing happens unless there is a movable appointment to move and an available time
        // resource under x.
        ResourceAllocation resAll = schedulerProperty.resourceAllocationForManipulation;
        TimeResource target = getResource(x);
        if ((resAll == null) || (target == null) || !resAll.isMovable() || !isAvailable(target)) {
            return;
        }
        // The source comes from the day-resource controller for a day-based appointment and from
        // the time-resource controller otherwise.
        Resource source = resAll.isDayBased() ? scheduler.getResDayCon().getResource(resAll.getColID(), resAll.getResID())
                : scheduler.getResCon().getResource(resAll.getColID(), resAll.getResID());
        int from = getIntervalStart(getMinuteAt(y));
        // A day-based appointment gets one interval in the grid. A timed one keeps its length.
        int duration = resAll.isDayBased() ? schedulerProperty.timeIntervalScale : resAll.getMinTimeToInt() - resAll.getMinTimeFromInt();
        String fromString = helper.getTimeOfMinutes(from);
        scheduler.removeResourceAllocation(source, resAll);
        // The appointment stops being day-based before it is added to the target, and the flag for
        // really or virtually added is cleared.
        resAll.setDayBased(false);
        resAll.setReallyOrVirtualAdded(false);
        resAll.setTimeFrom(fromString);
        resAll.setTimeFromInt(helper.getIntValue(fromString));
        resAll.setTimeTo(helper.getTimeOfMinutes(from + duration));
        resAll.setDuration(duration);
        resAll.setColID(target.getColID());
        resAll.setResID(target.getResID());
        scheduler.addResourceAllocation(target, resAll);

        ResourceAllocationController appCon = scheduler.getResAllCon();
        // The source's list is reloaded from the controller's day-based appointments.
        if (source != null) {
            source.setResourceAllocations(appCon.getDayBasedAppointments(source.getResID(), source.getColID()));
            scheduler.getCorrespondingResourceAllocations(source.getResourceAllocations());
            source.setResourceAllocations();
        }
        relayout(target, appCon);
        // The event is fired without a mouse event, with the drop point.
        fireTimeChangeEvent(target, null, x, y);
    }

    //Hervorhebung und Kopfinfo----------------------------------------------------------------
    public void changeResourceBackGround(int x) {
        TimeResource resource = getResource(x);
        // Only one resource is highlighted at a time. Moving within the same resource changes
        // nothing.
        if ((resource != null) && (resource != currentMarkedResource)) {
            if (currentMarkedResource != null) {
                currentMarkedResource.setSelected(false);
            }
            resource.setSelected(true);
            currentMarkedResource = resource;
            setResourceMarked(true);
        }
    }

    public void resetResourceBackGround(int x) {
        TimeResource resource = getResource(x);
        if (resource != null) {
            resource.setSelected(false);
        }
        // The resource under x is unselected first, then the tracked highlight is cleared.
        resetResourceBackGround();
    }

    @Override
    public void resetResourceBackGround() {
        if (currentMarkedResource != null) {
            currentMarkedResource.setSelected(false);
        }
        currentMarkedResource = null;
        setResourceMarked(false);
    }

    /**
     * Zeigt im Kopf die Zeit von bis, die der gezogene Termin an y hätte, in seiner Farbe oder
     * ohne Verfügbarkeit in der Farbe geschlossener Zeiten.
     */
    public void setTimeAppointmentInfo(int x, int y) {
        ResourceAllocation resAll = schedulerProperty.resourceAllocationForManipulation;
        TimeResource resource = getResource(x);
        if ((resAll == null) || (resource == null)) {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        }
        // Example: a 30-minute appointment at a y that maps to minute 512, with start 480 and
        // scale 15, shows 510 to 540. The closed colour is used when the resource under x is not
        // available.
        int from = getIntervalStart(getMinuteAt(y));
        int duration = resAll.isDayBased() ? schedulerProperty.timeIntervalScale : resAll.getMinTimeToInt() - resAll.getMinTimeFromInt();
        scheduler.getHeaderScheduler().setAppointmentInfo(helper.getTimeForInfo(from), helper.getTimeForInfo(from + duration),
                isAvailable(resource) ? resAll.getBackGround() : schedulerProperty.colorBackgrClose);
        scheduler.getHeaderScheduler().showAppointmentInfo(true);
    }

    @Override
    protected void changeLocalistionOfAppointmentBorder(ResourceAllocationBorder appBorder, int x, int y, int difX, int difY) {
        // The border is placed so that its stored offsets to the pointer stay the same.
        appBorder.setBounds(x - appBorder.getXRelativ(), y - appBorder.getYRelativ(), appBorder.getWidth(), appBorder.getHeight());
    }

    /**
     * Die Verfügbarkeiten werden am Druckpunkt gesucht, die Markierungen im Markierungsbereich.
     */
    @Override
    protected String getSpTKeyAt(int x, int y, Resource resource) {
        // Any resource other than a time resource yields an empty key. Otherwise the availability
        // at the point is used, with x made relative to the resource.
        if (!(resource instanceof TimeResource)) {
            return "";
        }
        Availability availability = ((TimeResource) resource).getAvailabilityAt(x - resource.getX(), y);
        return (availability == null) ? "" : availability.getKey();
    }

    /**
     * Ohne Ressource unter der Maus ist nichts verfügbar.
     */
    @Override
    protected boolean isAvailable(Resource theResource) {
        // A null resource counts as unavailable before the superclass check is reached.
        return (theResource != null) && super.isAvailable(theResource);
    }

    @Override
    public void free() {
        // Also drops the border taken over from the day bar.
        super.free();
        appointmentBorder = null;
    }
}
