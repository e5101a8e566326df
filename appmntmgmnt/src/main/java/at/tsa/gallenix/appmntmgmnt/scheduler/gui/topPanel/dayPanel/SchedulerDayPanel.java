/*
 * Turns mouse input on the day-based strip of the scheduler into selection, moving and area
 * marking of day resources, and hands allocations over to the time panel below when they are
 * dropped there. Hovering shows tooltips. A press selects an appointment or progress and gives it
 * a border, a drag moves that border or a shift-created day area, and a release either commits the
 * move onto a day resource or passes the allocation to the time panel. Each lookup of a resource
 * under the pointer goes through getResource, which scans the resources of the column found at
 * that x. Press, drag and release share state through inherited fields (sArea, areas, xSave/ySave,
 * xOld/yOld, mousePressedOnResAllFlag, moveAreaMode, resizeAreaMode) and through
 * schedulerProperty. A press must set the modifier flags and the manipulation target before a drag
 * or release can act on them.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.dayPanel;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.SchedulerTopPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.TopArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorderController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.FocusedResourceAllocatonsController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Day-strip variant of SchedulerTopPanel: it overrides the mouse handlers and the tooltip, border
 * and area hooks so they work on whole days, with no time of day.
 */
public class SchedulerDayPanel extends SchedulerTopPanel {

    private static final long serialVersionUID = 318021959114414013L;

    public SchedulerDayPanel(Scheduler theScheduler, SchedulerProperty theSchedulerProperty, Helper theHelper) {
        super(theScheduler, theSchedulerProperty, theHelper);
    }

    //mousMotionListener--------------------------------------------------------------------
    @Override
    public void mouseMoved(MouseEvent me) {
        // Every handler in this class catches every exception, logs it and prints it, so a failure
        // while hovering never reaches the Swing event thread.
        try {
            super.mouseMoved(me);
            setCursor(cursorDefault);

            int x = me.getX();
            int y = me.getY();

            // While a popup is open, hover tooltips are suppressed and cleared.
            if ((schedulerProperty.popupOn == true)) {
                setToolTipText(null);
                return;
            }

            DayResource resource = getResource(x);

            if (resource != null) {
                // getResourceAllocationAt works in resource-local coordinates: with the resource
                // at x=200 and the pointer at x=230, the lookup uses 30.
                int newX = x - resource.getX();
                ResourceAllocation resAll = resource.getResourceAllocationAt(newX, y);
                // A visible allocation under the pointer takes precedence over the day's
                // availability tooltip. If there is no resource under the pointer at all, the
                // current tooltip is left as it is.
                if ((resAll != null) && (resAll.isVisible())) {
                    mouseMovedOnResAll(resAll, me);
                    return;
                }

                Availability availability = resource.getAvailabilityDay();
                if (availability != null) {
                    mouseMovedOnAvailability(availability, me, resource);
                    return;
                } else {
                    setToolTipText(null);
                }
            }
        } catch (Exception ex) {
            helper.logThrowing("SchedulerDayPanel", "mouseMoved", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    //mousePressed------------------------------------------------------------------
    private void mousePressedOnAppointment(DayResource theResource, Appointment theAppointment, MouseEvent me) {

        // The press position is saved in xSave/ySave so that mouseReleasedInMoveMode can tell a
        // click without movement from a real drag.
        setMouseClicked(true);
        xSave = me.getX();
        ySave = me.getY();

        ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();

        // When some border is already active and Ctrl is not held, the press only switches the
        // active border to this appointment's own border, so that a following drag moves the
        // existing selection.
        if ((aBC.getAppBorder() != null) && !isCtrlPressed()) {
            if (aBC.getAppBorder() != null) {
                setSelectedAppBorder(theAppointment.getResourceAllocationBorder(), me);
            }
        } else {

            FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
            // Without Ctrl, existing borders and focus are dropped only while at most one
            // allocation is focused; a multi-selection survives a plain press.
            if (!isCtrlPressed() && (fAC.getSize() <= 1)) {
                removeAllAppointmentBorder();
                fAC.clear();
            }

            ResourceAllocationBorder appBor = theAppointment.getResourceAllocationBorder();

            // Ctrl-press on an appointment that already has a border toggles it off. The border,
            // its focused-ID entry, its focus entry and its selection focus are all removed, and
            // multi-appointment mode ends once fewer than two keyed focus entries remain.
            if ((theAppointment.getHasBorder() == true) && (appBor != null) && isCtrlPressed()) {
                removeResAllBorderForResAll(theAppointment);
                removeEntryFromFocusedResAllIDs(theAppointment.getKey());
                fAC.remove(theAppointment);
                removeResAllSelectionFocus(theAppointment);
                if (scheduler.getFoResAllKCon().getSize() < 2) {
                    setInMulitAppMode(false);
                }
            } else {
                // Any other case gives the appointment a border and focuses it. Passing true lets
                // a press without Ctrl clear the focus list first.
                setResourceAllocationBorder(theAppointment, theResource, xSave, ySave, true);
            }
        }

    }

    /**
     * Same press logic as mousePressedOnAppointment, applied to a Progress: an active border is
     * switched without Ctrl, a bordered item is toggled off with Ctrl, and otherwise a new border
     * and focus entry are created.
     */
    private void mousePressedOnProgress(DayResource theResource, Progress progress, MouseEvent me) {

        setMouseClicked(true);
        xSave = me.getX();
        ySave = me.getY();

        ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();

        if ((aBC.getAppBorder() != null) && !isCtrlPressed()) {
            if (aBC.getAppBorder() != null) {
                setSelectedAppBorder(progress.getResourceAllocationBorder(), me);
            }
        } else {

            FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
            if (!isCtrlPressed() && (fAC.getSize() <= 1)) {
                removeAllAppointmentBorder();
                fAC.clear();
            }

            ResourceAllocationBorder appBor = progress.getResourceAllocationBorder();

            // Ctrl on an already bordered progress deselects it and can end multi-appointment
            // mode, exactly as for appointments.
            if ((progress.getHasBorder() == true) && (appBor != null) && isCtrlPressed()) {
                removeResAllBorderForResAll(progress);
                removeEntryFromFocusedResAllIDs(progress.getKey());
                fAC.remove(progress);
                removeResAllSelectionFocus(progress);
                if (scheduler.getFoResAllKCon().getSize() < 2) {
                    setInMulitAppMode(false);
                }
            } else {
                setResourceAllocationBorder(progress, theResource, xSave, ySave, true);
            }
        }
    }

//mouseReleased---------------------------------------------------------------------------
    private void mouseReleasedInMoveMode(DayResource theResource, MouseEvent me) {
        // Commits a drag of the active border. A drop below the day strip moves the allocation
        // into the time panel. A drop on another available day resource reassigns the allocation
        // there. A drop on an unavailable resource cancels the move.
        int x = me.getX();
        int y = me.getY();

        SchedulerTimePanel sTP = scheduler.getSchedulerTimePanel();
        ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();
        ResourceAllocationBorder appointmentBorder = aBC.getAppBorder();

        // A drop over the time area hands the allocation to the time panel at converted
        // coordinates. The borders and resource highlights on both panels are then cleared, and
        // the source resource is deselected.
        if (isMouseOnTimeArea(y) && (appointmentBorder != null)) {
            sTP.setResourceAllocationToTimeArea(calculateXForTimePanel(x), calculateYForTimePanle(y));
            removeEntryFrom = false;
            removeAllAppointmentBorder();
            sTP.setRemoveEntryFrom(false);
            sTP.removeAllResAllBorder();
            sTP.resetResourceBackGround(x);

            if (schedulerProperty.resourceAtAppDayMovement != null) {
                schedulerProperty.resourceAtAppDayMovement.setSelected(false);
            }
            return;
        }
        // Whatever happens next, a resource highlighted during the drag loses its marking, and the
        // time scale is repainted.
        if (((theResource == null) || isResourceMarked())) {
            if (isResourceMarked()) {
                currentMarkedResource.setSelected(false);
                setResourceMarked(false);
            }
            scheduler.getTimeScale().repaint();
        }

        // The move is only processed when a resource is under the pointer and either no click was
        // registered or the pointer left the press position. A release at exactly xSave/ySave
        // falls through and only resets the clicked flag.
        if ((theResource != null) && ((!isMouseClicked() || (x != xSave) || (y != ySave)))) {
            if (theResource.getBackground() != theResource.getOriginalBackColor()) {
                theResource.setSelected(false);
                setResourceMarked(false);

                scheduler.getDayScale().repaint();
            }

            int checkY = y - (schedulerProperty.resourceAllocationForManipulation.getBounds().height / 2) + 1;
            if (checkY < 1) {
                checkY *= -1;
                y += checkY;
            }

            // Dropping on a resource that is not available discards the move and leaves the
            // allocation where it was.
            if (!isAvailable(theResource)) {
                if (appointmentBorder != null) {
                    removeAllAppointmentBorder();
                }
                return;
            }

            Object newDay = getDayObjectAtX(x);

            // The reassignment only happens if a day can be resolved at the drop x and the target
            // differs from the resource the allocation was taken from.
            if ((newDay != null) && (theResource != getResourceForAppointmetnSelected())) {

                setAppToDayResource(theResource);
                fireTimeChangeEvent(theResource, me, -1, schedulerProperty.resourceAllocationForManipulation.getBounds().y);
                // After the move, the day viewport scrolls so the first newly added allocation is
                // visible. If it already fits inside the view height, beginShowDay is reset to 0
                // instead.
                int oldFisY = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
                int oldFisHiht = scheduler.getJScrollPaneDayBased().getViewport().getViewRect().height;

                int newFisY = theResource.getYOfFirstNewResAll();
                int newFisH = theResource.getFirstNewResAll().getHeight() + newFisY;

                if (oldFisHiht < newFisH) {
                    newFisY -= oldFisY;
                    scheduler.getJScrollPaneDayBased().getViewport().scrollRectToVisible(new Rectangle(0, newFisY, 0, 0));
                } else {
                    schedulerProperty.beginShowDay = 0;
                }
            }
            // A release without Ctrl drops all borders and the selection; with Ctrl the borders
            // stay for further multi-selection.
            if ((appointmentBorder != null) && !isCtrlPressed()) {
                removeEntryFrom = false;
                removeAllAppointmentBorder();
            }
            removeResAllSelection();
            return;
        }
        setMouseClicked(false);
    }

    @Override
    public void removeResAllBorderForResAll(ResourceAllocation resAll) {

        // Takes one allocation out of the bordered set. The border component must be non-null,
        // because its key is read; the callers in this class check this first.
        ResourceAllocationBorder appBorder = resAll.getResourceAllocationBorder();

        resAll.setHasBorder(false);
        resAll.setSelected(false);
        remove(appBorder);
        scheduler.getResAllBorderCon().removeAppBorder(appBorder);
        removeEntryFromFocusedResAllIDs(appBorder.getAppKey());

        this.invalidate();
        this.repaint();

        // A border of an allocation that is not day-based is also shown in the time panel, so it
        // is removed there as well.
        if (resAll.isDayBased() == false) {
            scheduler.getSchedulerTimePanel().remove(appBorder);
        }
        appBorder = null;
    }

    /**
     * Resolves the date shown for the column and resource at x, or null when there is no resource
     * there.
     */
    private Object getDayObjectAtX(int x) {

        Object day = null;
        int ind = x;

        // The column ID is never looked up at x below 1; x=3 is used instead, while the resource
        // lookup keeps the original x and clamps it on its own.
        if (ind < 1) {
            ind = 3;
        }

        String colId = getColumnID(ind);
        Resource res = getResource(x, colId);
        if (res != null) {
            day = helper.getDayDate(colId, res.getResID());
        }
        return day;
    }

    /**
     * Fits the selected day area sArea to whole resources. The start is taken from the x where the
     * area was created, plus 5, and the end from the current x.
     */
    private void setBoundsImmediatelyForTimeArea(int x) {

        DayResource resourceAtBegin = getResource(sArea.getXAtConstruction() + 5);
        DayResource resourceAtEnd = getResource(x);

        if ((resourceAtBegin != null) && (resourceAtEnd != null)) {
            // When start and end fall on the same resource, the area is tied to that resource and
            // covers exactly its bounds.
            if (resourceAtBegin == resourceAtEnd) {
                sArea.setResource(resourceAtBegin);

                int x2 = resourceAtBegin.getBounds().x;
                int widht2 = resourceAtBegin.getBounds().width;
                int height2 = resourceAtBegin.getBounds().height;

                sArea.setBounds(x2, 0, widht2, height2);

            } else {

                // When they differ, the two are ordered left to right, and the area spans from the
                // left resource's edge to the right edge of the other. For example, x=100 and
                // x=250 with width 50 give width 250+50-100=200, and the area is no longer tied to
                // a single resource.
                if (resourceAtBegin.getBounds().x > resourceAtEnd.getBounds().x) {
                    DayResource resourceToChange = resourceAtBegin;
                    resourceAtBegin = resourceAtEnd;
                    resourceAtEnd = resourceToChange;
                }

                sArea.setResource(null);
                int x2 = resourceAtBegin.getBounds().x;
                int widht2 = (resourceAtEnd.getBounds().x + resourceAtEnd.getBounds().width) - resourceAtBegin.getBounds().x;
                int height2 = resourceAtBegin.getBounds().height;

                sArea.setBounds(x2, 0, widht2, height2);
            }
        }
    }

    //move the appointmentBorder--------------------------------------------------------------------------------
    private void moveAppointment(DayResource theResource, MouseEvent me) {

        // Drag step for the active allocation border. It clamps the border horizontally, moves a
        // single border or a group, and updates cursors, highlights and header info depending on
        // whether the pointer is over the day strip or over the time area.
        ResourceAllocationBorder appointmentBorder = scheduler.getResAllBorderCon().getAppBorder();

        if (((theResource == null) || (appointmentBorder == null) || isCtrlPressed())) {
            return;
        }

        SchedulerTimePanel sTP = scheduler.getSchedulerTimePanel();

        // When the controller reports that nothing in the selection can be moved, only the
        // not-allowed cursor is shown. The time panel gets that cursor only when day-based
        // appointments are shown there.
        if (scheduler.getResAllBorderCon().hasNoMovableResAll()) {

            setCursor(cursorNot);
            if (schedulerProperty.showDayBasedApp) {
                sTP.setCursor(cursorNot);
            }
            return;
        } else {
            setCursor(cursorMove);
            sTP.setCursor(cursorMove);
        }
        int x = me.getX();
        int y = me.getY();

        if (appointmentBorder != null) {
            int appBordery = appointmentBorder.getBounds().y;
            int appBorderWidht = appointmentBorder.getBounds().width;
            int appBorderHeight = appointmentBorder.getBounds().height;

            // The border's bottom edge plus one pixel must stay within currentHeightOfTimeScale;
            // otherwise this drag step is ignored.
            int top = appBordery - 1;
            int bottom = (top + appBorderHeight) + 1;
            if (bottom > (int) schedulerProperty.currentHeightOfTimeScale) {
                return;
            }

            int yAtTime = calculateYForTimePanle(y);
            // Subtracting the relative grab offset keeps the border under the same point of the
            // pointer where it was grabbed.
            int leftBorder = x - appointmentBorder.getXRelativ();
            int xOfTimeScale = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;
            int newY = yAtTime - 15;

            // leftBorder is clamped to [1, xOfTimeScale - width]. With widthOfControl 800, a
            // scroll bar of 20 and a border 100 wide, a computed 720 becomes 680, and a negative
            // value becomes 1.
            if ((leftBorder + appBorderWidht) > xOfTimeScale) {
                leftBorder = xOfTimeScale - appBorderWidht;
            }

            if (leftBorder < 0) {
                leftBorder = 1;
            }

            if (((leftBorder + appBorderWidht) <= xOfTimeScale) && (appointmentBorder != null)) {

                ResourceAllocationBorder timeBorder = scheduler.getSchedulerTimePanel().getAppointmentBorder();

                // The time panel is only auto-scrolled when the pointer is over the time area and
                // its y changed since the last drag event.
                if (isMouseOnTimeArea(y) && (y != oldDragY)) {
                    scrollTimePanle(timeBorder.getBounds(), newY);
                }

                ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();
                aBC.newBorderFromDay(x, y);

                if (!isMouseOnTimeArea(y)) {

                    aBC.setDayVisible(true);

                    // With several day borders selected, they all move by the pointer's delta
                    // since xOld/yOld. A single border is placed directly at the pointer minus its
                    // relative y offset.
                    if (aBC.getAppBorderDays().size() > 1) {
                        int difX = x - xOld;
                        int difY = y - yOld;
                        changeLocalistion(x, y, difX, difY);
                        xOld = x;
                        yOld = y;
                    } else {

                        newY = y - appointmentBorder.getYRelativ();
                        appointmentBorder.setBounds(leftBorder, newY, appBorderWidht, appBorderHeight);
                        appointmentBorder.setBorderRed();
                    }
                } else {

                    // Over the time area the day borders are hidden, and the time panel shows the
                    // moving allocation instead.
                    aBC.setDayVisible(false);
                }

            }
            if (isMouseOnTimeArea(y)) {
                int vieY = scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y;
                // A target above the visible top of the time panel cannot be dropped on. The day
                // panel shows the not-allowed cursor, and the header shows the day in the closed
                // colour.
                if (((yAtTime - 15) < vieY)) {
                    setCursor(cursorNot);
                    sTP.setCursor(cursorMove);
                    setDayAppointmentInfo(x, theResource, false);
                    return;
                } else {
                    sTP.changeResourceBackGround(calculateXForTimePanel(x));
                    sTP.setTimeAppointmentInfo(calculateXForTimePanel(x), calculateYForTimePanle(y));
                    theResource.setSelected(false);
                }
            } else {
                // Over the day strip, the header shows the target day, and the day resource under
                // the pointer is highlighted instead of any resource in the time panel.
                setDayAppointmentInfo(x, theResource, true);
                sTP.resetResourceBackGround();
                changeResourceBackGround(theResource);
            }

        }
    }

    private void mouseMovedOnAvailability(Availability theAvailability, MouseEvent me, DayResource theResource) {

        // The tooltip is the date of the availability's column and resource; nothing is shown when
        // no date resolves.
        String toolTip = helper.getDayDate(theAvailability.getColID(), theAvailability.getResID());
        if (toolTip != null) {
            showFollowingToolTip(toolTip, true, theAvailability.getToolTipFontName());
        }
    }

    /**
     * The column ID is taken one pixel to the right of x, while the resource lookup itself uses x.
     */
    private DayResource getResource(int x) {

        int x2 = x + 1;
        return getResource(x, getColumnID(x2));
    }

    public DayResource getResource(int x, String theColID) {

        // Returns null when there is no day resource controller, when it is empty, or when the
        // column has no resources.
        if ((scheduler.getResDayCon() == null) || scheduler.getResDayCon().isEmpty()) {
            return null;
        }

        ArrayList<Resource> resources = scheduler.getResDayCon().getAllResource(theColID);

        if ((resources == null) || (resources.isEmpty())) {
            return null;
        }

        // x is clamped into the panel: a value past the width becomes width-2, and a value below 1
        // becomes 2.
        int theWidth = this.getBounds().width;
        if (x > theWidth) {
            x = theWidth - 2;
        }
        if (x < 1) {
            x = 2;
        }

        // Linear scan with inclusive bounds. At a shared edge between two adjacent resources, the
        // one that comes first in the list wins. Each entry is cast to DayResource.
        int size = resources.size();
        for (int i = 0; i < size; i++) {
            DayResource resource = (DayResource) resources.get(i);

            int resX = resource.getBounds().x;

            if (x >= resX && (x <= (resX + resource.getBounds().width))) {
                return resource;
            }
        }
        return null;
    }

    /**
     * Builds an HTML tooltip: the date, then each day-based allocation's tooltip separated by
     * <br>, then a rule. It reads mouseEvent directly, so a mouse event must already have been
     * stored.
     */
    protected void showFollowingToolTipForAppointment(String dayDate, DayResource resource) {

        StringBuffer descBuffer = new StringBuffer();

        ResourceAllocation app;
        Iterator<ResourceAllocation> it = scheduler.getResAllCon().getDayBasedResourceAllocation(resource.getResID(), resource.getColID()).iterator();
        String htmlText = "";

        descBuffer.append(dayDate);

        boolean first = true;
        while (it.hasNext()) {
            app = it.next();

            if (!first) {
                descBuffer.append("<br>");
            } else {
                first = false;
            }

            descBuffer.append(app.getToolTip());
        }

        descBuffer.append("<hr>");

        htmlText = descBuffer.toString();

        // The window is placed 10 pixels right of the pointer, and its y comes from
        // getYForTooltip.
        scheduler.ground.showTipWindow(helper.buildTooltipText(htmlText, true, resource.getFontName()), (getXForTooltip(mouseEvent.getX() + 10)), getYForTooltip());

    }

    @Override
    protected void showTipWindow(String text) {
        scheduler.ground.showTipWindow(text, (getXForTooltip(mouseEvent.getX() + 10)), getYForTooltip());
    }

    @Override
    protected int getYForTooltip() {
        // Converts the pointer y into visible coordinates of the day viewport, with a 90-pixel
        // offset. For example, a pointer at y=300 with the view scrolled to 200 gives 190; without
        // an event the result is 81.
        if (mouseEvent != null) {
            Rectangle rec = scheduler.getJScrollPaneDayBased().getViewport().getViewRect();
            return mouseEvent.getY() + 90 - rec.y;
        }

        return 81;

    }

    @Override
    public void hideTipWindow() {
        scheduler.ground.hideTipWindow();
    }

    @Override
    //--mouseClicked (the mouse-button were clicked and released)------
    public void mouseClicked(MouseEvent me) {
        // Handles completed clicks. A left click counts clicks toward a double-click on an
        // availability and selects a single allocation. A right click opens the context menu that
        // fits the target.
        try {
            super.mouseClicked(me);

            int x = me.getX();
            int newX = x;
            int y = me.getY();

            // Without Shift, a click outside all marked areas removes them and does nothing else.
            if (!((getAreas() == null) || (getAreas().isEmpty())) && (isShiftPressed() == false)) {
                if (isMouseOverTimeArea(x, 5, getAreas()) == false) {
                    removeAreas(getAreas());
                    return;
                }
            }

            // Areas in the time panel are always removed on a click here, so both panels never
            // hold area selections at the same time.
            if (scheduler.getSchedulerTimePanel() != null) {
                scheduler.getSchedulerTimePanel().removeTimeAreas();
            }

            setMouseDragged(false);
            int button = me.getButton();

            int theWidth = this.getWidth();

            // A click past the right edge is treated as a click two pixels inside it.
            if (x > theWidth) {
                newX = theWidth - 2;
            }

            DayResource resource = getResource(newX);

            int Xnew = newX - resource.getX();
            ResourceAllocation appointmentTemp = resource.getResourceAllocationAt(Xnew, y);

            // A plain click without Ctrl and without the right button on empty space clears the
            // borders, the selection and both focus lists.
            if (!(isCtrlPressed()) && (button != 3)) {
                if (scheduler.getResAllBorderCon().getAppBorder() != null) {
                    if (appointmentTemp == null) {
                        removeAllAppointmentBorder();
                    }
                }

                if (appointmentTemp == null) {
                    removeResAllSelection();

                    scheduler.getFoResAllCon().clear();
                    scheduler.getFoResAllKCon().clear();
                }
            }

            if (button == 1) {

                // The timer and clickCount together detect a double-click; Ctrl-clicks are not
                // counted.
                if (!myTimer.isRunning()) {
                    myTimer.start();

                }

                if (!isCtrlPressed()) {
                    clickCount++;

                }

                Availability availabilty = resource.getAvailabilityDay();

                // A second plain click on an availability stores its key and sets doFireEvent,
                // instead of selecting anything.
                if ((clickCount > 1) && (availabilty != null) && !isCtrlPressed() && !isShiftPressed()) {
                    schedulerProperty.selectedSpecialTimeKey = availabilty.getKey();

                    doFireEvent = true;
                    schedulerProperty.xxTime = "0000";
                    return;
                }

                currCursor = cursorWait;
                ownCursor = true;

                ResourceAllocation resAll = resource.getResourceAllocationAt(Xnew, y);

                // A plain click on a selectable allocation makes it the only selection and its key
                // the focused key. clickCount restarts at 1, so the next click can count as a
                // double-click.
                if ((resAll != null) && resAll.isSelectable() && !isCtrlPressed() && !isShiftPressed()) {
                    doFireEvent = true;
                    clickCount = 1;
                    unSelectAllResAllAndSelectTheResAll(resAll, resource, me);
                    schedulerProperty.focusedResouceAllocationKey = resAll.getKey();
                    schedulerProperty.xxTime = "0000";
                }
                return;
            } else {
                // Clicks with any other button reset the double-click count.
                clickCount = 0;
            }

            if (button == 3) {

                // When newMenu is false, the older right-click menu logic in mouseClicktRight is
                // used instead of the branches below.
                if (schedulerProperty.newMenu == false) {
                    mouseClicktRight(me);
                    return;
                }

                if (!((getAreas() == null) || (getAreas().isEmpty()))) {

                    // A right click inside a marked area opens the area menu and leaves the focus
                    // state untouched.
                    if (isMouseOverTimeArea(x, 5, getAreas())) {
                        removeResAllSelectionFocus(appointmentTemp);
                        mouseClickedRight(me);
                        return;
                    }
                }

                ResourceAllocation appointment = resource.getResourceAllocationAt(Xnew, y);
                Availability availabilty = resource.getAvailabilityDay();

                if (appointment != null) {

                    // A right click on one of several focused allocations opens the
                    // multi-selection menu without clearing the focus.
                    if ((scheduler.getFoResAllCon().getSize() > 1) && isResAllFocused(appointment)) {
                        mouseClickedRight(me);
                        return;
                    }
                    // The availability key is stored so the allocation menu can refer to the day's
                    // availability.
                    if (availabilty != null) {
                        schedulerProperty.selectedSpecialTimeKey = availabilty.getKey();
                    }

                    clearFocusedResAlls();
                    removeResAllSelectionFocus(appointmentTemp);

                    mouseClickedRightOnResAll(appointment, resource, me);
                    return;

                } else {
                    if (availabilty != null) {
                        clearFocusedResAlls();
                        removeResAllSelectionFocus(appointmentTemp);
                        mouseClickedRightOnAvailability(availabilty, me);
                        return;
                    }
                }
                // A right click on empty space only clears focus and selection.
                clearFocusedResAlls();
                removeResAllSelectionFocus(appointmentTemp);
                return;
            }
        } catch (Exception ex) {
            helper.logThrowing("SchedulerDayPanel", "mouseClicked", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    @Override
    public void mousePressed(MouseEvent me) {

        try {
            super.mousePressed(me);

            // The modifier flags are recorded from this event before any helper reads
            // isCtrlPressed or isShiftPressed, and setTargetArea marks this panel as the origin of
            // what follows.
            schedulerProperty.popupOn = false;
            setCtrlPressed(me.isControlDown());
            setShiftPressed(me.isShiftDown());
            setTargetArea();

            int meX = me.getX();
            int meY = me.getY();

            if (!((getAreas() == null) || (getAreas().isEmpty()))) {
                // Because && binds tighter than ||, the areas are removed when the press lies
                // outside every area and it is either a right-button press or Shift is not held.
                if ((isMouseOverTimeArea(meX, 5, getAreas()) == false) && (me.getButton() == 3) || (isMouseOverTimeArea(meX, 5, getAreas()) == false) && (isShiftPressed() == false)) {
                    removeAreas(getAreas());
                }
            }

            SchedulerTimePanel sTP = scheduler.getSchedulerTimePanel();

            if (sTP != null) {
                sTP.removeTimeAreas();
            }

            setMouseDragged(false);

            // Right and middle presses stop here; the right-button menus are handled in
            // mouseClicked.
            if (mouseButton == 3 || mouseButton == 2) {
                return;
            }

            mousePressedOnResAllFlag = false;

            DayResource resource = getResource(meX);


            // A press inside an existing area ends multi-appointment mode. With Shift held it
            // re-anchors the area for resizing; otherwise the press is ignored here.
            if ((isMouseOverTimeArea(meX, 5, getAreas()))) {

                if ((resource == null) || sArea == null) {
                    return;
                }
                setInMulitAppMode(false);

                if (isShiftPressed()) {

                    mousePressedOnTimeArea(resource, sArea, me);
                    resizeDayArea(meX, meY, resource, false);
                }
                return;
            }

            ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();

            // A Shift-press outside an area starts a new day area. Borders and focus are cleared,
            // a TopArea covering the pressed resource is created if none exists, and it is
            // registered in areas.
            if (isShiftPressed()) {

                if (resource == null) {
                    return;
                }

                if (aBC != null) {
                    removeAllAppointmentBorder();
                }

                clearFocusedResAlls();

                if (sArea == null) {
                    int y = meY;
                    if (sTP != null) {
                        sTP.removeTimeAreas();
                    }

                    int areaX = resource.getX();
                    int areaWidth = resource.getWidth();

                    sArea = new TopArea(areaX, y, areaWidth, schedulerProperty, 2);
                    sArea.setOpaque(true);
                    sArea.setBounds(areaX, y, areaWidth, resource.getHeight());
                    add(sArea);

                    if (areas == null) {
                        areas = new ArrayList<TopArea>();
                    }
                    areas.add(sArea);
                    // area is true only during the following resizeDayArea call, which tells it
                    // that the area was just created, and it is reset right afterwards.
                    area = true;
                }

                resizeDayArea(meX, meY, resource, area);

                setCursor(cursorMove);
                area = false;
                return;
            }

            if (resource == null) {
                return;
            }
            int newX = meX - resource.getX();
            ResourceAllocation resAll = resource.getResourceAllocationAt(newX, meY);

            if ((resAll != null) && resAll.isSelectable()) {

                // Borders are cleared when other borders exist and neither Ctrl nor
                // multi-appointment mode is active, or when this allocation has no border and Ctrl
                // is not held.
                if (((aBC.getResAllBorders() != null) && (aBC.getResAllBorders().size() > 0) && !(isCtrlPressed()) && !(isInMulitAppMode())) || ((resAll.getHasBorder() == false) && !isCtrlPressed())) {

                    removeAllAppointmentBorder();
                }

                if (me.getClickCount() == 1) {

                    FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
                    // Pressing a plain, unfocused allocation deselects every focused one before
                    // the new selection is made.
                    if (!isResAllFocused(resAll) && !(isCtrlPressed()) && (fAC != null)) {

                        int size = fAC.getSize();
                        for (int i = 0; i < size; i++) {
                            fAC.get(i).setSelected(false);
                        }
                        fAC.clear();
                    }

                    if ((fAC != null) && !(isCtrlPressed()) && !isInMulitAppMode()) {
                        fAC.clear();
                    }

                    // Progresses get their own press handling; other selectable allocations are
                    // treated as Appointments.
                    if (resAll instanceof Progress) {
                        mousePressedOnProgress(resource, (Progress) resAll, me);
                    } else {
                        mousePressedOnAppointment(resource, (Appointment) resAll, me);
                    }

                } else {
                    // For a press with a click count other than 1, only the active border is
                    // dropped, unless Ctrl is held.
                    if ((aBC.getAppBorder() != null) && !(isCtrlPressed())) {
                        removeAllAppointmentBorder();
                    }
                }
            } else {

                // A press on a non-selectable allocation, or on empty space, clears borders and
                // selection focus, unless Ctrl or multi-appointment mode keeps them.
                if ((resAll != null) && resAll.isSelectable() == false && !isInMulitAppMode() && !isCtrlPressed()) {

                    removeAllAppointmentBorder();
                    removeResAllSelectionFocus(null);

                } else {
                    if ((resAll == null) && !isInMulitAppMode() && !isCtrlPressed()) {
                        removeAllAppointmentBorder();
                        removeResAllSelectionFocus(null);
                    }
                }
            }

        } catch (Exception ex) {
            helper.logThrowing("SchedulerDayPanel", "mousePressed", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    @Override
    public void mouseReleased(MouseEvent me) {

        try {
            super.mouseReleased(me);

            int x = me.getX();
            int y = me.getY();

            // The pressed-on-allocation flag is reset so that a later drag cannot move an
            // allocation without a new press.
            setCursor(cursorDefault);
            scheduler.getSchedulerTimePanel().setCursor(cursorDefault);
            mousePressedOnResAllFlag = false;

            // A release over an area, or after moving an area, finishes either the resize (Shift
            // or resize mode, not the right button, not moving) or the move. The header info is
            // then hidden.
            if ((((sArea != null) && isMouseOverTimeArea(x, 5, getAreas())) || ((sArea != null) && moveAreaMode))) {

                if (((isShiftPressed()) || (resizeAreaMode)) && (me.getButton() != 3) && moveAreaMode == false) {

                    mouseReleasedInDayAreaResize(me);
                    setSelAreas();
                    setBoundsImmediatelyForTimeArea(x);
                } else {
                    if (moveAreaMode) {
                        mouseReleasedOnDayAreaAtMoving(sArea, x, y);
                    }
                }
                resizeAreaMode = false;
                scheduler.getHeaderScheduler().showAppointmentInfo(false);
                return;
            }

            if ((sArea != null) && (isShiftPressed() || (resizeAreaMode))) {
                setSelAreas();
            }

            // Only a real drag of an active border is committed; a press and release without a
            // drag just clears the dragged flag.
            if (scheduler.getResAllBorderCon().getAppBorder() != null) {

                if (isMouseDragged()) {

                    DayResource resource = getResource(x);
                    mouseReleasedInMoveMode(resource, me);
                    scheduler.getHeaderScheduler().showAppointmentInfo(false);
                } else {
                    setMouseDragged(false);
                }
            }
            if (resizeAreaMode) {
                resizeAreaMode = false;
            }

            if (moveAreaMode) {
                moveAreaMode = false;
            }

            // Keyboard focus goes back to the scheduler component after every release that gets
            // this far.
            scheduler.requestFocus();
            scheduler.requestFocusInWindow();
        } catch (Exception ex) {
            helper.logThrowing("SchedulerDayPanel", "mouseReleased", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    @Override
    public void mouseDragged(MouseEvent me) {

        try {
            super.mouseDragged(me);


            int x = me.getX();
            int y = me.getY();

            // Drag events that report the same position as the last processed one are skipped.
            if (x == oldDragX && y == oldDragY) {
                return;
            }

            // Only left-button drags are handled; button 0 is MouseEvent.NOBUTTON.
            if (mouseButton == 3 || mouseButton == 0 || mouseButton == 2) {
                return;
            }

            super.mouseDragged(me);

            if (isCtrlPressed()) {
                return;
            }

            DayResource resource = getResource(x);

            // A Shift drag with an area resizes it. When the pointer is at or past the right edge,
            // the search for a resource starts at width-1 and walks left; otherwise it walks right
            // from the pointer until a resource is found.
            if (isShiftPressed() && (sArea != null)) {

                int widht = this.getSize().width;
                int count = 0;
                if (widht <= x) {
                    x = widht - 1;
                    count = -1;
                } else {
                    count = 1;
                }
                while (resource == null && (x <= widht)) {

                    resource = getResource(x);
                    x += count;
                }

                resizeDayArea(x, y, resource, false);
                this.setCursor(cursorDefault);
                return;
            }

            // An area tied to a single resource is moved instead of resized when Shift is not
            // held.
            if ((sArea != null) && (sArea.getResource() != null)) {
                moveDayArea(resource, x, y, false);
                oldDragX = x;
                oldDragY = y;
                return;
            }
            setMouseDragged(true);

            // An allocation is only moved when the press landed on one, which
            // mousePressedOnResAllFlag records, and Ctrl is not held during the drag.
            if ((mousePressedOnResAllFlag == true) && (me.isControlDown() == false)) {
                moveAppointment(resource, me);
            }
            oldDragX = x;
            oldDragY = y;
        } catch (Exception ex) {
            helper.logThrowing("SchedulerDayPanel", "mouseDragged", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

    public void unselectAllAreas() {
        removeAreas(getAreas());
    }

    /**
     * Makes resAll the only selection. It clears every border, both focus lists and
     * multi-appointment mode, then reuses the type-specific press handler to give it a fresh
     * border. Other allocation types get no border.
     */
    private void unSelectAllResAllAndSelectTheResAll(ResourceAllocation resAll, DayResource resource, MouseEvent me) {

        removeAllAppointmentBorder();
        if (!scheduler.getFoResAllCon().isEmpty()) {
            scheduler.getFoResAllCon().clear();
        }
        scheduler.getFoResAllKCon().clear();
        setInMulitAppMode(false);

        if (resAll instanceof Appointment) {
            mousePressedOnAppointment(resource, (Appointment) resAll, me);
        } else {
            if (resAll instanceof Progress) {
                mousePressedOnProgress(resource, (Progress) resAll, me);
            }
        }
    }

    /**
     * Programmatically makes resAll the only focused allocation, gives it a new border component
     * and primes the drag state, as a press would.
     */
    protected void setSinglSelected(ResourceAllocation resAll, boolean showInfo) {

        if (!scheduler.getFoResAllCon().isEmpty()) {
            scheduler.getFoResAllCon().clear();
        }

        scheduler.getFoResAllCon().addfocusedResAll(resAll);

        mousePressedOnResAllFlag = true;
        schedulerProperty.resourceAllocationForManipulation = resAll;
        schedulerProperty.resourceAtAppDayMovement = (DayResource) getResourceForAppointmetnSelected();

        // The border is added to the panel before its bounds are read into xOld/yOld, which the
        // controller stores as the reference point for group moves.
        ResourceAllocationBorder appointmentBorder = new ResourceAllocationBorder(schedulerProperty, resAll);
        resAll.setSelected(true);
        this.add(appointmentBorder);
        xOld = appointmentBorder.getBounds().x;
        yOld = appointmentBorder.getBounds().y;
        scheduler.getResAllBorderCon().setOldXOldyFromDay(xOld, yOld);
        addEntryToFocusedResAllIDs(resAll);
        scheduler.getResAllBorderCon().addResAllBorderFromDay(appointmentBorder, appointmentBorder.getBounds(), xOld, yOld);
        resAll.setHasBorder(true);
        resAll.setResourceAllocationBorder(appointmentBorder);
        repaint();
        if (showInfo) {
            setDayAppointmentInfo(appointmentBorder.getBounds().x);
        }

    }

    /**
     * Resizes the selected area to the whole resources between its origin and x, and shows the day
     * range in the header. The mark key and special time key are cleared, because an area
     * selection replaces them.
     */
    private void resizeDayArea(int x, int y, DayResource theResource, boolean isClick) {
        resizeAreaMode = true;
        schedulerProperty.selectedMarkKey = "";
        schedulerProperty.selectedSpecialTimeKey = "";
        setBoundsImmediatelyForTimeArea(x);
        this.invalidate();
        this.repaint();

        if (theResource != null) {
            setHeaderInfoForArea(x, sArea.getXAtConstruction());
        } else {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
        }
    }

    private void mouseReleasedInDayAreaResize(MouseEvent me) {

        int x = sArea.getBounds().x + 2;
        int widht = x + sArea.getBounds().width;
        DayResource resource = null;
        while (x <= widht) {
            resource = getResource(x);
            if (resource != null) {
                x += resource.getBounds().width;
            }
            x++;
        }
    }

    public void setCurrentMarkedResource(DayResource currentMarkedResource) {
        this.currentMarkedResource = currentMarkedResource;
    }

    private void changeResourceBackGround(DayResource theResource) {
        // The resource is only highlighted when it is not already painted in the movement colour.
        // The previously highlighted resource in resourceAtAppDayMovement is deselected, so that
        // field must already be set, which a press on an allocation does.
        if ((theResource != null) && (theResource.getBackground() != schedulerProperty.colorOfResourceAtAppmntMovement)) {
            schedulerProperty.resourceAtAppDayMovement.setSelected(false);
            theResource.setSelected(true);
            currentMarkedResource = theResource;
            setResourceMarked(true);
            schedulerProperty.resourceAtAppDayMovement = theResource;
            scheduler.getDayScale().repaint();
        }
    }

    /**
     * Entry point that takes an x from the time panel; getResourceForTimeX subtracts one pixel
     * before the lookup.
     */
    public void changResourceBackGround(int x) {
        changeResourceBackGround(getResourceForTimeX(x));
    }

    @Override
    public void resetResourceBackGround() {
        if (schedulerProperty.resourceAtAppDayMovement != null) {
            schedulerProperty.resourceAtAppDayMovement.setSelected(false);
        }
    }

    /**
     * Shows the day at x in the header. When the resource is available and the flag is true, it
     * uses the allocation's colour; otherwise it uses the closed colour and the not-allowed cursor
     * on both panels.
     */
    private void setDayAppointmentInfo(int x, DayResource theResource, boolean not) {
        Object day = getDayObjectAtX(x);

        if (isAvailable(theResource) && not) {
            if (day != null) {
                setHeaderInfo(day.toString(), day.toString(), schedulerProperty.resourceAllocationForManipulation.getBackGround());
            }
        } else {
            if (day != null) {
                setHeaderInfo(day.toString(), day.toString(), schedulerProperty.colorBackgrClose);
                setCursor(cursorNot);
                scheduler.getSchedulerTimePanel().setCursor(cursorNot);
            }
        }
        scheduler.getHeaderScheduler().repaint();
    }

    private void setHeaderInfo(String from, String to, Color color) {
        scheduler.getHeaderScheduler().setAppointmentInfo(from, to, color);
        scheduler.getHeaderScheduler().showAppointmentInfo(true);
    }

    /**
     * The two x values are ordered first. Both days must resolve, or the header info is hidden.
     */
    private void setHeaderInfoForArea(int first, int last) {

        if (first > last) {
            int copy = first;
            first = last;
            last = copy;
        }

        Object day = getDayObjectAtX(first);
        Object day2 = getDayObjectAtX(last);
        if ((day != null) && (day2 != null)) {
            setHeaderInfo(day.toString(), day2.toString(), schedulerProperty.colorBackgrClose);
        } else {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
        }
    }

    /**
     * Worked example: x=100 looks up the day at 99, and the resource via getResourceForTimeX(100),
     * which is getResource(99) with its column ID taken at 100.
     */
    public void setDayAppointmentInfo(int x) {
        int x2 = x - 1;
        setDayAppointmentInfo(x2, getResourceForTimeX(x), true);
    }

    private void setAppToDayResource(DayResource dayResource) {

        // Allocations can only be moved onto a day resource that has availabilities.
        if ((dayResource == null) || (dayResource.isAvailabilities() == false)) {
            return;
        }

        dayResource.clearNewApps();

        Resource res;
        // Each bordered allocation is moved: its times are cleared, it is made day-based, it is
        // retargeted to this column and resource, it is taken from its source resource and added
        // here, and it is recorded as new for scrolling.
        Iterator<ResourceAllocationBorder> it = scheduler.getResAllBorderCon().getResAllBorders().iterator();
        while (it.hasNext()) {

            ResourceAllocationBorder appBo = it.next();
            ResourceAllocation resAll = appBo.getResourceAllocation();

            // The old column, resource and day-based flag are captured before setColID/setResID
            // overwrite them; the source resource is looked up with these old values.
            String colID = resAll.getColID();
            String resID = resAll.getResID();
            boolean dayBased = resAll.isDayBased();

            resAll.setTimeFrom("");
            resAll.setTimeTo("");
            resAll.setTimeFromInt(0);
            resAll.setTimeToInt(0);
            resAll.setDayBased(true);
            resAll.setReallyOrVirtualAdded(false);
            resAll.setColID(dayResource.getColID());
            resAll.setResID(dayResource.getResID());

            if (dayBased) {
                res = scheduler.getResDayCon().getResource(colID, resID);
            } else {
                res = scheduler.getResCon().getResource(colID, resID);
            }
            scheduler.removeResourceAllocation(res, resAll);
            scheduler.addResourceAllocation(dayResource, resAll);

            dayResource.addNewAppsForControl(resAll);

            ResourceAllocationController appCon = scheduler.getResAllCon();
            // The source's allocation list is rebuilt from the controller, from the day-based or
            // the time-based lists depending on where it came from. The target's list is then
            // rebuilt from its day-based appointments.
            if (dayBased) {
                res.setResourceAllocations(appCon.getDayBasedResourceAllocation(res.getResID(), res.getColID()));
            } else {
                res.setResourceAllocations(appCon.getTimeBasedResourceAllocation(res.getResID(), res.getColID()));
            }

            res.setSelected(false);
            scheduler.getCorrespondingResourceAllocations(res.getResourceAllocations());
            res.setResourceAllocations();
            dayResource.setResourceAllocations(appCon.getDayBasedAppointments(dayResource.getResID(), dayResource.getColID()));
            scheduler.getCorrespondingResourceAllocations(dayResource.getResourceAllocations());
            dayResource.setResourceAllocations();

        }

        dayResource.setSelected(false);
        setTargetArea();

        JViewport vP = scheduler.getJScrollPaneDayBased().getViewport();

        int oldFisY = vP.getViewPosition().y;
        int oldFisH = vP.getVisibleRect().height;

        int newFisY = dayResource.getYOfFirstNewResAll();
        int newFisH = dayResource.getHeightOfFirstNewResAll() + newFisY;
        // newFisY becomes relative to the old view position. If the first new allocation's bottom
        // lies within the old visible height, it is set to 0 so the view stays at the top.
        newFisY -= oldFisY;

        if (newFisH < oldFisH) {
            newFisY = 0;
        }

        // The view first jumps to the top, then scrolls to the target. When the target lies below
        // the old position, it is extended by one day-based appointment height.
        vP.scrollRectToVisible(new Rectangle(0, 0, 0, 0));

        if (oldFisY < newFisY) {

            newFisY += schedulerProperty.heightOfAppDayBased;

            vP.scrollRectToVisible(new Rectangle(0, newFisY, 0, 0));

        } else {
            vP.scrollRectToVisible(new Rectangle(0, newFisY, 0, 0));

        }

        fireTimeChangeEvent(dayResource, null, 5, 5);
    }

    public void setAppToDayResource(int x) {

        setAppToDayResource(getResourceForTimeX(x));

    }

    private DayResource getResourceForTimeX(int x) {

        int x2 = x - 1;
        return getResource(x2);
    }

    /**
     * Converts a y on this panel into the time panel's coordinates. For example, in mode "1" with
     * heightOfDayBased 60, day view y 0 and time view y 300, y=100 maps to 100-60+0+300=340. In
     * mode "2" the day scroll offset cancels out.
     */
    private int calculateYForTimePanle(int y) {

        int viewY = 0;

        JViewport vP = scheduler.getJScrollPaneDayBased().getViewport();

        if (schedulerProperty.dayBasedMode.equals("2")) {
            viewY = vP.getViewPosition().y;
        }
        int viewYTime = vP.getViewPosition().y;

        return y - schedulerProperty.heightOfDayBased + viewYTime - viewY + scheduler.getJScrollPaneScheduler().getViewport().getViewRect().y;
    }

    /**
     * x is passed through unchanged, so both panels are addressed with the same horizontal
     * coordinate.
     */
    private int calculateXForTimePanel(int x) {
        return x;
    }

    @Override
    protected void setSelectedAppBorder(ResourceAllocationBorder appointmentBorder, MouseEvent me) {
        // Makes the given border the active one and records the press point as the reference for
        // delta moves; the drag flag lets mouseDragged move it.
        mousePressedOnResAllFlag = true;
        ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();
        aBC.setAppBorder(appointmentBorder);
        xOld = me.getX();
        yOld = me.getY();
        aBC.setOldXOldyFromDay(xOld, yOld);


    }

    @Override
    public void addBorder(ResourceAllocationBorder appBorder, Rectangle rec) {

        // A null border is ignored; otherwise it is added to this panel, positioned and shown.
        if (appBorder == null) {
            return;
        }
        add(appBorder);
        appBorder.setBounds(rec);
        appBorder.setVisible(true);
    }

    private boolean isMouseOnTimeArea(int y) {

        int visibleHeight = 0;

        // The day strip ends at heightOfDayBased. In mode "2" the day viewport's scroll position
        // is added: with height 60 and scroll 40, only y above 100 counts as the time area.
        if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
            visibleHeight = schedulerProperty.heightOfDayBased + scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
        } else {

            visibleHeight = schedulerProperty.heightOfDayBased;
        }

        if (y > visibleHeight) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Auto-scrolls the main time viewport while a border is dragged near its edges.
     */
    private void scrollTimePanle(Rectangle rec, int newY) {

        if (scheduler.getJScrollPaneScheduler() != null) {

            JScrollPane sp = scheduler.getJScrollPaneScheduler();
            int spY = sp.getViewport().getViewRect().y;
            int y = newY;
            int spHeight = sp.getViewport().getHeight();
            int y2 = newY + rec.height;

            int a = spY - 10;
            int b = spY + 10;

            // Within 10 pixels of the visible top, exclusive, the viewport is asked to show a
            // rectangle at y -100, which scrolls it upward.
            if (y > a && y < b) {
                scheduler.getJScrollPaneScheduler().getViewport().scrollRectToVisible(new Rectangle(0, -100, 0, 0));

            } else {
                int spY2 = sp.getHeight() + spY;

                // A border taller than the viewport is treated as only 15 pixels tall, so the
                // downward check uses the grab point rather than its bottom.
                if (rec.height > spHeight) {
                    y2 = newY + 15;
                }

                // When the border's bottom passes the pane height plus view top, the view scrolls
                // by one block increment plus the viewport height.
                if (y2 > spY2) {
                    int increment = sp.getVerticalScrollBar().getBlockIncrement() + spHeight;
                    sp.getViewport().scrollRectToVisible(new Rectangle(0, increment, 0, 0));
                }
            }
        }
    }

    @Override
    protected String getSpTKeyAt(int x, int y, Resource resource) {

        // Only the first availability of the resource is considered; without one, the key is the
        // empty string.
        if ((resource.getAvailability() != null) && !resource.getAvailability().isEmpty()) {
            Availability ava = resource.getAvailability().get(0);
            return (ava != null) ? ava.getKey() : "";
        }
        return "";

    }

    @Override
    protected void setTargetArea() {
        // Stamps functionRaistAt with 2 before areas, menus and events are raised from this panel.
        schedulerProperty.functionRaistAt = 2;
    }

    public void setNewHeightToDayBorder(int height) {

        Component[] comp = this.getComponents();
        int size = this.getComponentCount();

        for (int i = 0; i < size; i++) {

            Component compSing = comp[i];

            // In mode "1" every border and every area is set to the new height minus 5 (50 gives
            // 45). In other modes only areas are adjusted, and only if that makes them taller.
            if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1")) {

                if (compSing instanceof ResourceAllocationBorder) {

                    ResourceAllocationBorder appBorder = (ResourceAllocationBorder) compSing;

                    Rectangle rec = appBorder.getBounds();
                    appBorder.setBounds(rec.x, rec.y, rec.width, (height - 5));
                }
            }
            if (compSing instanceof TopArea) {
                TopArea ta = (TopArea) compSing;

                Rectangle rec = ta.getBounds();

                if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1")) {
                    ta.setBounds(rec.x, rec.y, rec.width, (height - 5));
                } else {

                    if (rec.height < height - 5) {
                        ta.setBounds(rec.x, rec.y, rec.width, (height - 5));
                    }
                }
            }
        }
    }

    /**
     * Moves the selected area so that it covers exactly the resource under the pointer, and sets
     * moveAreaMode so the release commits the move.
     */
    private void moveDayArea(DayResource theResource, int x, int y, boolean isFromTime) {

        if (theResource == null) {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        }
        setCursor(cursorMove);

        if (schedulerProperty.showDayBasedApp) {
            scheduler.getSchedulerDayPanel().setCursor(cursorMove);
        }

        // Positions over the time area are ignored, so the area keeps its last place in the day
        // strip.
        if (isMouseOnTimeArea(y)) {
            return;
        }

        int leftBorder = theResource.getBounds().x;
        int xOfTimeScale = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;

        if (leftBorder < 1) {
            leftBorder = 1;
        }
        // leftBorder is clamped to [1, xOfTimeScale - width] before the area is snapped to the
        // resource's left edge and width.
        if ((leftBorder + sArea.getBounds().width) > xOfTimeScale) {
            leftBorder = xOfTimeScale - sArea.getBounds().width;
        }

        if (((leftBorder >= 0)) && ((leftBorder + sArea.getBounds().width) <= xOfTimeScale)) {
            sArea.setBounds(leftBorder, 0, theResource.getBounds().width, sArea.getBounds().height);
            moveAreaMode = true;
            // The header shows the target day only when the area carries a selection or the move
            // comes from the time panel.
            if ((sArea.getSelArea() != null) || isFromTime) {
                setHeaderInfoForArea(x, x);
                scheduler.getHeaderScheduler().showAppointmentInfo(true);
            }
        }

    }

    @Override
    protected SelArea getSelArea(Resource theResource, TopArea dayArea, boolean decrement) {

        // A day selection always starts at minute 0, so the area and the decrement flag do not
        // affect the result.
        if (theResource == null) {
            return null;
        }

        SelArea selArea = null;
        int timeFromInt = 0;
        String timeFromString = helper.getTimeOfMinutes(timeFromInt);
        selArea = new SelArea(theResource.getResID(), timeFromString, 0, 2, helper);
        return selArea;
    }

    @Override
    protected ArrayList<SelArea> getSelAreas(TopArea dayArea, boolean decrement) {
        ArrayList<SelArea> selAreas = new ArrayList<SelArea>();
        SelArea selArea = null;
        // The area is sampled two pixels inside each edge. For example, x=100 and width 200 give
        // 102 to 298.
        int x1 = dayArea.getBounds().x + 2;
        int x2 = x1 + (dayArea.getBounds().width - 4);

        DayResource resource = null;
        DayResource resourceSave = null;

        for (int i = x1; i <= x2; i++) {
            resource = getResource(i);
            // Each step jumps past the whole resource, and consecutive hits on the same resource
            // add only one SelArea. An empty result is returned as null.
            i += resource.getWidth();
            if (resource != resourceSave) {
                selArea = new SelArea(resource.getResID(), "0000", 0, 2, helper);
                selAreas.add(selArea);
                resourceSave = resource;
            }
        }

        if (selAreas.isEmpty()) {
            selAreas = null;
        }
        return selAreas;
    }

    private void mouseReleasedOnDayAreaAtMoving(TopArea theDayArea, int x, int y) {

        DayResource resource = getResource(x);

        if (resource == null) {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        }

        // Dropping a moved area onto the time area discards all areas.
        if (isMouseOnTimeArea(y)) {
            removeAreas(getAreas());
            return;
        }

        theDayArea.setResource(resource);
        // Otherwise the area snaps to the drop resource, becomes the only entry in focusedAreas,
        // and FUNCTIONSELECTED is fired with the moving-area function code.
        sArea.setBounds(resource.getBounds().x, 0, resource.getBounds().width, sArea.getBounds().height);
        SelArea selArea = getSelArea(sArea.getResource(), theDayArea, false);

        if (selArea != null) {

            if (schedulerProperty.focusedAreas == null) {
                schedulerProperty.focusedAreas = new TreeMap<String, ArrayList<SelArea>>();
            }
            if (!schedulerProperty.focusedAreas.isEmpty()) {
                schedulerProperty.focusedAreas.clear();
            }
            addSelArea(schedulerProperty.focusedAreas, selArea, sArea.getResource().getResID());
            schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea;
            setTargetArea();
            helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
        }
    }

    public void removeDayAreas() {
        removeAreas(getAreas());
    }

    public void setVisibleAreas(boolean is) {

        // Only the current area sArea is shown or hidden, not the other entries in areas.
        if (sArea != null) {
            sArea.setVisible(is);
        }
    }

    private void removeAllAppointmentBorder() {

        scheduler.getResAllBorderCon().removeAll();
    }

    /**
     * Calls the inherited overload first, then sets the active border's relative offset to the
     * press point, which moveAppointment subtracts to keep the grab position.
     */
    protected void setResourceAllocationBorder(ResourceAllocation resAll, Resource resource, int x, int y, boolean noClear) {

        setResourceAllocationBorder(resAll, resource, false, x, y);
        if (scheduler.getResAllBorderCon().getAppBorder() != null) {
            scheduler.getResAllBorderCon().getAppBorder().setRelativ(x, y);
        }
        FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
        // The focus list is cleared only without Ctrl and when the flag is true.
        if (!isCtrlPressed() && noClear) {
            fAC.clear();
        }

        // Removing before adding keeps a single focus entry per allocation, even on repeated
        // presses.
        if (fAC.contains(resAll)) {
            fAC.remove(resAll);
        }
        fAC.addfocusedResAll(resAll);
        // Multi-appointment mode is entered only with Ctrl and more than one keyed focus entry.
        if ((isCtrlPressed() && (scheduler.getFoResAllKCon().getSize() > 1))) {
            setInMulitAppMode(true);
        }
        this.mousePressedOnResAllFlag = true;
        // The manipulation target and its source resource are stored; mouseReleasedInMoveMode
        // compares the drop resource with this source.
        schedulerProperty.resourceAllocationForManipulation = resAll;
        schedulerProperty.resourceAtAppDayMovement = getResource(x);
    }

    public void setResourceAllocationBorder(ResourceAllocation resAll, boolean noClear) {

        // Derives panel coordinates from the stored allocation. With the resource at x=200 and the
        // allocation at x=10, the border anchor is 210.
        Resource resource = scheduler.getResDayCon().getResource(resAll.getColID(), resAll.getResID());

        int x = resource.getX() + resAll.getX();
        int y = resAll.getY();

        setResourceAllocationBorder(resAll, resource, x, y, noClear);
    }

    @Override
    protected void changeLocalistionOfAppointmentBorder(ResourceAllocationBorder appBorder, int x, int y, int difX, int difY) {

        // The border height depends on the mode: the day-based appointment height in mode "2",
        // otherwise the whole day strip height.
        int height = 10;

        if (schedulerProperty.dayBasedMode.equals("2")) {
            height = schedulerProperty.heightOfAppDayBased;
        } else {
            height = schedulerProperty.heightOfDayBased;
        }

        appBorder.setBorderRed();

        Rectangle rec = appBorder.getBounds();
        // During group moves the border's top follows the pointer 20 pixels above it, while x
        // shifts by the horizontal delta.
        rec.y = (y - 20);
        rec.x += difX;

        appBorder.setBounds(rec.x, rec.y, rec.width, height);
    }

    /**
     * Deselects whichever day resource lies at x, if any.
     */
    public void resetResourceBackGround(int x) {

        DayResource res = getResource(x);
        if (res != null) {
            res.setSelected(false);
        }
    }

    /**
     * Shows the selected area in the day strip while a time-panel area is dragged here, creating
     * it first when none exists. y=0 keeps moveDayArea from rejecting the position as being over
     * the time area.
     */
    public void moveTimeAreaInDayArea(int x) {

        DayResource res = getResource(x);
        if (res != null) {

            if (sArea == null) {
                sArea = new TopArea(0, x, res.getWidth(), schedulerProperty, 1);
                sArea.setOpaque(true);
                sArea.setBounds(sArea.getXAtConstruction(), sArea.getYAtConstruction(), res.getWidth(), res.getHeight());
                area = true;
                add(sArea);
            }

            sArea.setVisible(true);
            moveDayArea(res, x, 0, true);
        }
    }

    /**
     * Commits an area that was dragged in from the time panel. It snaps to the resource at x,
     * replaces focusedAreas with a single SelArea for that resource, and fires FUNCTIONSELECTED.
     */
    public void mouseReleasedOnTimeAreaMovingInDayArea(int x) {

        DayResource resource = getResource(x);

        if (resource == null) {
            scheduler.getHeaderScheduler().showAppointmentInfo(false);
            return;
        }

        sArea.setResource(resource);
        sArea.setBounds(resource.getBounds().x, 0, resource.getBounds().width, sArea.getBounds().height);
        SelArea selArea = new SelArea(resource.getResID(), "0000", 0, 2, helper);

        if (schedulerProperty.focusedAreas == null) {
            schedulerProperty.focusedAreas = new TreeMap<String, ArrayList<SelArea>>();
        } else {
            if (!schedulerProperty.focusedAreas.isEmpty()) {
                schedulerProperty.focusedAreas.clear();
            }
        }
        addSelArea(schedulerProperty.focusedAreas, selArea, resource.getResID());
        schedulerProperty.functionCode = schedulerProperty.functionCodeForMovingTimeArea;
        setTargetArea();
        helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
    }

    @Override
    protected int getYAbsoulut(int y) {
        // Converts y into visible coordinates with an 80-pixel offset. For example, y=300 with the
        // view at 200 gives 180.
        Rectangle rec = scheduler.getJScrollPaneDayBased().getViewport().getViewRect();

        y = y - rec.y + 80;

        return y;

    }

    /**
     * Right-click menu logic used when newMenu is false. It chooses the area menu, the
     * multi-selection menu, the allocation menu or the availability menu, in that order.
     */
    private void mouseClicktRight(MouseEvent me) {
        moveAreaMode = false;

        int x = me.getX();
        int y = me.getY();

        DayResource resource = getResource(x);
        setTargetArea();

        int Xnew = x - resource.getX();
        ResourceAllocation resAllTemp = resource.getResourceAllocationAt(Xnew, y);

        if (!((getAreas() == null) || (getAreas().isEmpty()))) {

            if (isMouseOverTimeArea(x, 5, getAreas())) {
                removeResAllSelectionFocus(resAllTemp);
                createPopupMenu(schedulerProperty.functionCodeForDayArea, null, null, me);
                return;
            }
        }

        ResourceAllocation resAll = resource.getResourceAllocationAt(Xnew, y);
        Availability availabilty = resource.getAvailabilityDay();

        if (resAll != null) {

            if ((scheduler.getFoResAllCon() != null) && (scheduler.getFoResAllCon().getSize() > 1) && isResAllFocused(resAll)) {
                moreAppMenuMode = true;
                // The multi-selection menu differs when any focused allocation is time-based.
                if (scheduler.getFoResAllCon().isATimeBasedAppIn()) {
                    createPopupMenu(schedulerProperty.functionCodeForMoreFocusedAppointmentsTimeDay, null, null, me);
                } else {
                    createPopupMenu(schedulerProperty.functionCodeForMoreFocusedAppointmentsDay, null, null, me);
                }
                return;
            }

            // The allocation's menu IDs are reset on each right click. ID2 takes the
            // availability's menu ID when there is one, so the menu can offer the day's
            // availability.
            resAll.setMenuID2(null);
            resAll.setMenuID3(null);

            if (availabilty != null) {
                schedulerProperty.selectedSpecialTimeKey = availabilty.getKey();
                resAll.setMenuID2(availabilty.getMenuID());
            }

            clearFocusedResAlls();
            removeResAllSelectionFocus(resAllTemp);
            mouseClickedRightOnResAll(resAll, resource, me);
            return;
        } else {
            if (availabilty != null) {
                availabilty.setMenuID2(null);
                availabilty.setMenuID3(null);

                clearFocusedResAlls();
                removeResAllSelectionFocus(resAllTemp);
                mouseClickedRightOnAvailability(availabilty, me);
                return;
            }
        }
        clearFocusedResAlls();
        removeResAllSelectionFocus(resAllTemp);
    }
}
