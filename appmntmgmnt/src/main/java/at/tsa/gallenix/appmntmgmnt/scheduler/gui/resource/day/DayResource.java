/*
 * Lays out one day-based column of the scheduler as a GUI container. setObjects takes a list of
 * time objects, places non-allocation objects such as the availability in their own layer, and
 * positions each allocation's corresponding allocations either side by side (dayBasedMode "1") or
 * stacked in rows (mode "2"). Before layout, the corresponding allocations are ordered by their
 * sort properties, or by description when any of them lacks these. resize and
 * setHeightInHorinzontaMode adjust heights afterwards, and in mode "2" the height never drops
 * below the shared minHeightInHorizontalMode that setObjects raises. A separate newApps list marks
 * allocations whose first entry's position is written to the scheduler's beginShowDay.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.day;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class DayResource extends Resource {

    /**
     * The single availability of this day column; getAvailability wraps it in a list of zero or
     * one element.
     */
    private Availability availability;
    /**
     * Flag that setObjectAvailability copies into each allocation's available state during
     * setObjects.
     */
    private boolean availabilities;
    /**
     * Allocations registered through addNewAppsForControl; getFirstNewResAll looks for the first
     * allocation of this column that is also in this list.
     */
    private ArrayList<ResourceAllocation> newApps = new ArrayList<ResourceAllocation>();
    /**
     * Height given to non-allocation objects in stacked mode "2"; setHeightInHorinzontaMode sets
     * it to at least heightOfDayBased.
     */
    private int heightInHorizonalMode;

    public DayResource(
            String theColID,
            String theResID,
            String theOrgID,
            String theDescription,
            int theTimeScale,
            String theBackGroundColor,
            String theFontName,
            int theFontSize,
            String theFontBold,
            String theFontItalic,
            String theFontColor,
            String theToolTipText,
            Scheduler scheduler) {

        super(
                theColID,
                theResID,
                theOrgID,
                theDescription,
                theTimeScale,
                theBackGroundColor,
                theFontName,
                theFontSize,
                theFontBold,
                theFontItalic,
                theFontColor,
                theToolTipText,
                scheduler);
        // The background is resolved from the colour string through the scheduler's helper.
        this.setBackground(scheduler.getHelper().getColor(theBackGroundColor));
    }

    /**
     * Lays out each time object of the list in turn; exceptions are logged and printed rather than
     * passed on, and the exit log runs from the finally block in every case.
     */
    @Override
    protected void setObjects(ArrayList theArrayList, int theType) {

        try {
            helper.logEntering("DayResource", "setObjects");

            // A null list leaves the layout unchanged.
            if (theArrayList == null) {
                helper.logInfo("DayBasedResource: end setObjects, theArrayList is null");
                return;
            }

            int size = theArrayList.size();

            // Holds the stacked height computed for the last allocation that had corresponding
            // allocations; after the loop it may raise minHeightInHorizontalMode.
            int ySave2 = 0;
            for (int i = 0; i < size; i++) {
                TimeObject timeObject = (TimeObject) theArrayList.get(i);
                boolean decrementOne = false;
                int x = 0;
                int y1 = 0, y2 = 0;

                // Every object first spans the whole day, from pixel 0 to heightOfDayBased.
                y2 = schedulerProperty.heightOfDayBased;
                timeObject.setTimeScale(timeScale);
                timeObject.setTimeFromPix(y1);
                timeObject.setTimeToPix(y2);

                if (timeObject instanceof ResourceAllocation) {
                    ResourceAllocation appDay = (ResourceAllocation) timeObject;

                    // A non-day-based allocation ends the whole method, so later list entries and
                    // the minimum-height update after the loop are skipped.
                    if (!appDay.isDayBased()) {
                        return;
                    }
                    setObjectAvailability(appDay);

                    ArrayList<ResourceAllocation> correspondingAppointments = ((ResourceAllocation) timeObject).getCorrespondigAllocations();
                    if ((correspondingAppointments != null) && (!correspondingAppointments.isEmpty())) {
                        int sizeApp = correspondingAppointments.size();

                        // With several corresponding allocations, allResAlls is rebuilt through
                        // getAllCorrespondingArrayLists and sorted, and a copy of the sorted list
                        // is stored back on the allocation so the order persists; a single one is
                        // only appended to allResAlls.
                        if (sizeApp > 1) {
                            allResAlls.clear();
                            getAllCorrespondingArrayLists(correspondingAppointments);
                            allResAlls = sortAllCorrespondingArrayLists();
                            correspondingAppointments = allResAlls;
                            sizeApp = correspondingAppointments.size();
                            appDay.setCorrespondigAllocations(new ArrayList<ResourceAllocation>(allResAlls));
                        } else {
                            allResAlls.add(correspondingAppointments.get(0));
                        }
                        ResourceAllocation app = appDay;
                        // x1 is the right edge of the previous side-by-side allocation and starts
                        // at -1, so the first one begins one pixel left of the column; appAdded
                        // counts the allocations placed so far.
                        int x1 = -1;
                        int xSave = 0;
                        int y = 0, ySave = 0;
                        int appAdded = 0;
                        int yy1 = 0, yy2 = 0;

                        // Allows (heightOfAppDayBased - 1) pixels per entry of the input list;
                        // with heightOfAppDayBased 20 and three entries this gives 57.
                        ySave2 = (schedulerProperty.heightOfAppDayBased - 1) * size;
                        for (int j = 0; j < sizeApp; j++) {
                            app = correspondingAppointments.get(j);

                            // Allocations already placed by an earlier call are skipped, so each
                            // one is added only once.
                            if (app.isReallyOrVirtualAdded()) {
                                continue;
                            }
                            app.setSelected(false);
                            app.setTimeScale(timeScale);
                            app.setVisible(true);

                            if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1")) // side by side
                            {

                                // Width share per allocation, rounded half up by looking at the
                                // first two decimals: a width of 100 split three ways gives 33.33,
                                // so 33.
                                int divider = sizeApp;
                                float newWidthFloat = (float) (getBounds().width - xSave) / (float) divider;
                                int newWidthRemainder = (int) ((newWidthFloat - (int) newWidthFloat) * 100);
                                int newWidth = 0;

                                if (newWidthRemainder >= 50) {
                                    newWidth = ((int) newWidthFloat) + 1;
                                } else {
                                    newWidth = (int) newWidthFloat;
                                }
                                //y
                                yy1 = 0;
                                // The height is the day height minus 5, but never less than one
                                // allocation row.
                                yy2 = schedulerProperty.heightOfDayBased - 5;

                                if (yy2 < schedulerProperty.heightOfAppDayBased) {
                                    yy2 = schedulerProperty.heightOfAppDayBased;
                                }

                                //x
                                float newXFloat = newWidthFloat * (float) (j + 1);
                                // Right edge j is (j + 1) shares, rounded half up, plus j. For
                                // width 100 and three allocations with none skipped, the edges are
                                // 33, 68 and 102, and with x1 starting at -1 the bounds become x
                                // -1 width 34, x 32 width 35 and x 66 width 34. Neighbours
                                // therefore share one pixel, and the last one ends at pixel 99.
                                int newXRemainder = (int) ((newXFloat - (int) newXFloat) * 100);
                                int newXInt = 0;

                                if (newXRemainder >= 50) {
                                    newXInt = ((int) newXFloat) + 1;
                                } else {
                                    newXInt = (int) newXFloat;
                                }

                                newXInt = newXInt + j;
                                // The width is recomputed from the previous and new edges,
                                // replacing the rounded share above.
                                newWidth = xSave + newXInt - x1;
                                if (decrementOne) {
                                    app.setBounds(x1 - appAdded, yy1, newWidth, yy2);
                                } else {
                                    app.setBounds(x1 - appAdded, yy1, newWidth, yy2 + 1);
                                }
                                app.setTimeFromPix(yy1);
                                app.setTimeToPix(yy2);

                                x1 = xSave + newXInt;
                            } else if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) // stacked
                            {
                                // Stacked rows span the full width plus one pixel, starting at x
                                // -1. Each next row starts heightOfAppDayBased - 1 lower, so row
                                // borders overlap: with a row height of 20 the rows start at 0, 19
                                // and 38.
                                ySave = y;
                                app.setBounds(-1, y, this.getBounds().width + 1, schedulerProperty.heightOfAppDayBased);

                                y = y + schedulerProperty.heightOfAppDayBased - 1;
                                // timeFromPix receives the next row's start and timeToPix this
                                // row's top.
                                app.setTimeFromPix(y);
                                app.setTimeToPix(ySave);
                            }

                            // Each placed allocation moves later side-by-side x positions one
                            // pixel further left through appAdded.
                            this.addResAll(app);
                            appAdded = appAdded + 1;

                            // An allocation whose key matches any key in the scheduler's
                            // getFoResAllKCon() container, ignoring case, is marked selected and,
                            // when a day panel exists, given its border.
                            if ((scheduler.getFoResAllKCon() != null) && (scheduler.getFoResAllKCon().getSize() > 0)) {
                                Iterator<String> foResAllIterator = scheduler.getFoResAllKCon().getAllResAll().iterator();
                                while (foResAllIterator.hasNext()) {
                                    String key = foResAllIterator.next();
                                    if (key.equalsIgnoreCase(app.getKey())) {
                                        app.setSelected(true);
                                        if (scheduler.getSchedulerDayPanel() != null) {
                                            scheduler.getSchedulerDayPanel().setResourceAllocationBorder(app, false);
                                        }
                                    }
                                }
                            }

                            // Marked so that later calls of setObjects skip this allocation.
                            app.setReallyOrVirtualAdded(true);
                        }
                    }
                } else {
                    // Non-allocation objects, such as the availability passed by
                    // setAvailabilities, fill the column width minus one. In stacked mode their
                    // height is heightInHorizonalMode; otherwise it is heightOfDayBased + 1, since
                    // y1 is 0 and y2 is heightOfDayBased.
                    x = 0;

                    timeObject.setVisible(true);
                    timeObject.setTimeScale(timeScale);
                    if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
                        timeObject.setBounds(x, y1, getBounds().width - 1, heightInHorizonalMode);
                    } else {
                        timeObject.setBounds(x, y1, getBounds().width - 1, y2 - y1 + 1);
                    }

                    // Such objects go into the availability layer of this container, apart from
                    // the allocations.
                    add(timeObject, Resource.AVALIBILITY_LAYER);
                }
            }

            // In stacked mode the shared minimum height only grows; it stays unchanged when ySave2
            // is not larger.
            if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")
                    && schedulerProperty.minHeightInHorizontalMode < ySave2) {
                schedulerProperty.minHeightInHorizontalMode = ySave2;
            }

            return;
        } catch (Exception ex) {
            helper.logThrowing("DayResource", "setObjects", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        } finally {
            helper.logExiting("DayResource", "setObjects");
        }
    }

    /**
     * Copies the availabilities flag into the allocation's available state.
     */
    @Override
    protected void setObjectAvailability(ResourceAllocation theResAll) {
        helper.logEntering("DayResource", "setObjectAvailability");
        if (availabilities) {
            theResAll.setAvailable(true);
        } else {
            theResAll.setAvailable(false);
        }
        helper.logExiting("DayResource", "setObjectAvailability");
    }

    public boolean isAvailabilities() {
        return availabilities;
    }

    public void setAvailabilities(boolean availabilities) {
        this.availabilities = availabilities;
    }

    /**
     * Returns a new list holding the availability, or an empty list when none is set.
     */
    @Override
    public ArrayList<Availability> getAvailability() {
        ArrayList<Availability> vect = new ArrayList<Availability>();
        if (availability != null) {
            vect.add(availability);
        }
        return vect;
    }

    public Availability getAvailabilityDay() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    /**
     * Lays out the availability alone through setObjects, which takes the non-allocation branch;
     * with no availability set, nothing happens.
     */
    public void setAvailabilities() {
        helper.logEntering("DayBasedResource", "setAvailabilities");
        ArrayList<Availability> avaliArrayList = new ArrayList<Availability>();
        if (availability != null) {
            avaliArrayList.add(availability);
            availability.setVisible(true);
            availability.setTimeScale(timeScale);
            setObjects(avaliArrayList, 1);
        }
        helper.logExiting("DayBasedResource", "setAvailabilities");
    }

    /**
     * Changes only the height, keeping position and width.
     */
    private void changeBoundHight(int height) {
        Rectangle rec = getBounds();
        setBounds(rec.x, rec.y, rec.width, height);
    }

    /**
     * In side-by-side mode "1", every allocation, the availability and this column take the given
     * height, and each allocation's pixel range is reset to its top plus that height. In other
     * modes only the availability and the column change, with a floor of
     * minHeightInHorizontalMode: a request of 30 with a minimum of 57 gives 57.
     */
    public void resize(int height) {

        if (schedulerProperty.dayBasedMode.equalsIgnoreCase("1")) {
            if (resAlls != null) {
                Iterator<ResourceAllocation> it = resAlls.iterator();

                while (it.hasNext()) {
                    ResourceAllocation resAll = it.next();
                    Rectangle rec = resAll.getBounds();
                    rec.height = height;
                    resAll.setBounds(rec);
                    resAll.setTimeFromPix(rec.y);
                    resAll.setTimeToPix(rec.y + resAll.getBounds().height);
                }
            }

            if (availability != null) {
                Rectangle rec = availability.getBounds();
                rec.height = height;
                availability.setBounds(rec);
            }

            changeBoundHight(height);
        } else {
            if (height < schedulerProperty.minHeightInHorizontalMode) {
                if (availability != null) {
                    Rectangle rec = availability.getBounds();
                    rec.height = schedulerProperty.minHeightInHorizontalMode;
                    availability.setBounds(rec);
                }
                changeBoundHight(schedulerProperty.minHeightInHorizontalMode);
            } else {
                if (availability != null) {
                    Rectangle rec = availability.getBounds();
                    rec.height = height;
                    availability.setBounds(rec);
                }
                changeBoundHight(height);
            }
        }
    }

    /**
     * Provides a string representation of the entire object
     *
     * @return Description for a user friendly representation of the object
     */
    @Override
    public String toString() {
        return ("\nDayResource:" + super.toString()
                + "\nAvaliability: " + this.isAvailabilities());
    }

    /**
     * Insertion sort of allResAlls: each allocation goes before the first sorted entry for which
     * compareApp returns a negative value, or at the end. If any allocation has no sort
     * properties, the partial result is dropped and the description sort is used instead. Returns
     * null when allResAlls is null or empty.
     */
    @Override
    protected ArrayList<ResourceAllocation> sortAllCorrespondingArrayLists() {
        ArrayList<ResourceAllocation> sortedArrayList = new ArrayList<ResourceAllocation>();
        ArrayList<ResourceAllocation> sortedList = new ArrayList<ResourceAllocation>();
        if ((allResAlls != null) && (!allResAlls.isEmpty())) {
            int size = allResAlls.size();
            for (int i = 0; i < size; i++) {
                ResourceAllocation resAll = allResAlls.get(i);
                ArrayList<ResourceAllocationSortProperty> appSortProp = resAll.getAppSortProp();
                if (appSortProp == null) {
                    return sortAllCorrespondingArrayListsDefault();
                }
                if (!sortedList.isEmpty()) {
                    Iterator<ResourceAllocation> it = sortedList.iterator();

                    int index = 1;
                    boolean insert = false;
                    while (it.hasNext()) {
                        ResourceAllocation resAllB = it.next();
                        int comp = compareApp(resAll, resAllB);
                        if (comp < 0) {
                            sortedList.add(index - 1, resAll);
                            insert = true;
                            break;
                        }

                        index = index + 1;
                    }
                    if (!insert) {
                        sortedList.add(resAll);
                    }
                } else {
                    sortedList.add(resAll);
                }
            }
            // Copies the result into a fresh list, leaving out null entries.
            Iterator<ResourceAllocation> it = sortedList.iterator();
            while (it.hasNext()) {
                ResourceAllocation resAll = it.next();
                if (resAll != null) {
                    sortedArrayList.add(resAll);
                }
            }
            return sortedArrayList;
        }
        return null;
    }

    /**
     * Insertion sort by description: each allocation goes before the first entry whose description
     * is equal or greater, so among equal descriptions the later one comes first. For example, B,
     * A and then A' equal to A sort to A', A, B. Returns null when allResAlls is null or empty.
     */
    private ArrayList<ResourceAllocation> sortAllCorrespondingArrayListsDefault() {
        ArrayList<ResourceAllocation> sortedArrayList = new ArrayList<ResourceAllocation>();
        LinkedList<ResourceAllocation> sortedList = new LinkedList<ResourceAllocation>();
        if ((allResAlls != null) && (!allResAlls.isEmpty())) {
            boolean insert = false;
            int size = allResAlls.size();
            for (int i = 0; i < size; i++) {
                ResourceAllocation resAll = allResAlls.get(i);
                if (!sortedList.isEmpty()) {
                    Iterator<ResourceAllocation> it = sortedList.iterator();

                    int index = 1;
                    while (it.hasNext()) {
                        ResourceAllocation resAllB = it.next();

                        insert = false;
                        if (resAll.getDescription().compareTo(resAllB.getDescription()) <= 0) {
                            sortedList.add(index - 1, resAll);
                            insert = true;

                            break;
                        }

                        index = index + 1;
                    }
                    // No entry was equal or greater, so index - 1 equals the list size and the
                    // allocation is appended.
                    if (!insert) {
                        sortedList.add(index - 1, resAll);
                    }
                } else {
                    sortedList.add(resAll);
                }
            }
            Iterator<ResourceAllocation> it = sortedList.iterator();
            while (it.hasNext()) {
                ResourceAllocation resAll = it.next();
                if (resAll != null) {
                    sortedArrayList.add(resAll);
                }
            }
            return sortedArrayList;
        }
        return null;
    }

    /**
     * Walks both sort property lists in step and returns -1 when appA should precede appB,
     * otherwise 0. It returns 1 when appB or its properties are null, when appB's list runs out
     * first, or when appSortSequence is null or empty at the first pair. Equal values move on to
     * the next pair, and all-equal lists give -1. In ascending mode, the default for a null or
     * empty mode, -1 means appA's value is smaller; in descending mode it means larger. appA's
     * properties must not be null, which the sorter checks before calling.
     */
    private int compareApp(ResourceAllocation appA, ResourceAllocation appB) {
        int compare = 0;
        ArrayList<ResourceAllocationSortProperty> aLAppA = appA.getAppSortProp();
        if (appB == null) {
            return 1;
        }
        ArrayList<ResourceAllocationSortProperty> aLAppB = appB.getAppSortProp();

        if (aLAppB == null) {
            return 1;
        }

        Iterator<ResourceAllocationSortProperty> itA = aLAppA.iterator();
        Iterator<ResourceAllocationSortProperty> itB = aLAppB.iterator();

        while (itA.hasNext()) {
            ResourceAllocationSortProperty aSP = itA.next();

            if (!itB.hasNext()) {
                return 1;
            }

            ResourceAllocationSortProperty bSP = itB.next();
            if ((schedulerProperty.appSortSequence == null) || (schedulerProperty.appSortSequence.isEmpty())) {
                return 1;
            }

            String mode = aSP.getSortMode();
            if ((mode == null) || (mode.equals(""))) {
                mode = "A";
            }
            compare = aSP.getValue().compareTo(bSP.getValue());

            if (compare == 0) {
                continue;
            }

            if (mode.equals("A"))
            {
                if (compare > 0) {
                    return 0;
                } else {
                    return -1;
                }
            } else {
                if (compare < 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first allocation in resAlls order that is also in newApps. With no new
     * allocations, or newApps equal to resAlls, it returns the first allocation. It returns null
     * when resAlls is empty or nothing matches.
     */
    public ResourceAllocation getFirstNewResAll() {
        if ((resAlls != null) && (!resAlls.isEmpty())) {
            if ((newApps == null) || newApps.isEmpty()) {
                return resAlls.get(0);
            }

            if (newApps.equals(resAlls)) {
                return resAlls.get(0);
            } else {
                Iterator<ResourceAllocation> it = resAlls.iterator();
                while (it.hasNext()) {
                    ResourceAllocation resAll = it.next();
                    if (newApps.contains(resAll)) {
                        return resAll;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Besides returning that allocation's y, stores it in schedulerProperty.beginShowDay; returns
     * 0 without storing when none is found.
     */
    public int getYOfFirstNewResAll() {
        ResourceAllocation resAll = getFirstNewResAll();
        if (resAll != null) {
            schedulerProperty.beginShowDay = resAll.getBounds().y;
            return resAll.getBounds().y;
        }
        return 0;
    }

    /**
     * Returns the height but, like getYOfFirstNewResAll, also stores the allocation's y in
     * beginShowDay.
     */
    public int getHeightOfFirstNewResAll() {
        ResourceAllocation resAll = getFirstNewResAll();
        if (resAll != null) {
            schedulerProperty.beginShowDay = resAll.getBounds().y;
            return resAll.getBounds().height;
        }
        return 0;
    }

    public void clearNewApps() {
        newApps.clear();
    }

    public void addNewAppsForControl(ResourceAllocation resAll) {
        newApps.add(resAll);
    }

    /**
     * Acts only in stacked mode and keeps at least heightOfDayBased, so 30 with a day height of 40
     * stores 40. It must run before setObjects lays out the availability for that height to apply.
     */
    public void setHeightInHorinzontaMode(int height) {
        if (schedulerProperty.dayBasedMode.equalsIgnoreCase("2")) {
            if (height > schedulerProperty.heightOfDayBased) {
                heightInHorizonalMode = height;
            } else {
                heightInHorizonalMode = schedulerProperty.heightOfDayBased;
            }
        }
    }

    /**
     * Restores the stored background of the availability, each allocation and this column.
     */
    public void setOriginalBackGroundColor() {
        if (availability != null) {
            availability.setBackground(availability.getBackGround());
        }

        if (resAlls != null && !resAlls.isEmpty()) {
            Iterator<ResourceAllocation> it = resAlls.iterator();
            while (it.hasNext()) {
                ResourceAllocation app = it.next();
                app.setBackground(app.getBackGround());
            }
        }
        this.setBackground(this.getOriginalBackColor());
    }

    /**
     * Frees the inherited state and the availability, then drops both references, leaving newApps
     * null.
     */
    @Override
    public void free() {
        super.free();
        if (availability != null) {
            availability.free();
        }
        availability = null;

        if (newApps != null) {
            newApps.clear();
        }
        newApps = null;

        return;
    }

    private static final long serialVersionUID = -136396768843913471L;
}
