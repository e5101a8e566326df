/*
 * Implements a scheduler comment cell on top of BaseJArea that shows text, a tooltip, a selection
 * border and a context menu. Both constructors share initComponent: the full constructor builds
 * the new-style layout, a thin left panel and a centre panel holding a DefaultLabel, while the
 * compatibility constructor only sets the area's text. Selection is coordinated with the
 * Scheduler's SelectedCommentController: changeSelection updates this border, then clears other
 * selections and registers or deregisters this comment. The mouse handlers write the clicked
 * resource ID into the shared SchedulerProperty before firing events or opening menus, and free()
 * releases references.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.SelectedCommentController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.CommentScrollPane;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class Comment extends BaseJArea {
    private static final long serialVersionUID = 470019979087061074L;
    protected String commentID;
    protected String resID;
    protected String description;
    protected String toolTip;
    /**
     * Font name used when building tooltip text; it stays null when the tooltip is empty,
     * otherwise initComponent takes it from the helper's font or from
     * schedulerProperty.fontDefault.
     */
    protected String toolTipFontName = null;
    private String backGroundColorString;
    private String fontName;
    private int fontSize;
    private String fontBold;
    private String fontItalic;
    private String fontColor;
    /**
     * Set from outside via setCommentBorder; getXForTooltip dereferences it, so it must be set
     * before a tooltip is positioned, and free() frees it as well.
     */
    private CommentResource commentBorder;
    protected String menuID;
    protected int cWidth;
    protected DefaultLabel label;
    protected int comHeight;
    /**
     * True for the full constructor and false for the compatibility one; it selects the layout,
     * whether selection has any effect, the tooltip Y position and the font-colour lookup.
     */
    protected boolean newComment;
    protected boolean selected = false;
    protected boolean noTooltip = false;
    protected boolean hasLongText = false;
    protected CommentScrollPane commentScrollPane;
    /**
     * A long run of spaces ending in X, appended to the label text when hasLongText is set, which
     * makes the label text far longer than the description itself.
     */
    protected final static String LONGTEXTEXTANTION = "                                                                                                                                                                                                                                                                                                                                                                                                                               X";

    public Comment(String theCommentID,
                   String theResID,
                   String theDescription,
                   String theTooltip,
                   String theMenuID,
                   String theBackGroundColor,
                   int theHeight,
                   String theFontName,
                   int theFontSize,
                   String theFontBold,
                   String theFontItalic,
                   String theFontColor,
                   boolean theNoTooltip,
                   boolean theHasLongText,
                   SchedulerProperty theSchedulerProperty, Scheduler scheduler, Helper theHelper) {
        // newComment is set before initComponent because initComponent reads it to choose between
        // the panel layout and plain text.
        super(theSchedulerProperty, theHelper, scheduler);
        newComment = true;
        initComponent(theCommentID, theResID, theDescription, theTooltip, theMenuID, theBackGroundColor,
            theHeight, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theNoTooltip,
            theHasLongText);
    }

    // Für Kompatibilität zwischen dem alten (auf App. Ebene) und dem neuen Kommentaransatz
    public Comment(String theResID,
                   String theDescription,
                   String theBackGroundColor,
                   String theFontName,
                   int theFontSize,
                   String theFontBold,
                   String theFontItalic,
                   String theFontColor,
                   String theMenuID,
                   SchedulerProperty theSchedulerProperty, Scheduler scheduler, Helper theHelper) {
        // Here newComment is false, so initComponent only sets the text. The resource ID doubles
        // as the comment ID and the description as the tooltip; height is 0, and both the tooltip
        // switch and long text are off.
        super(theSchedulerProperty, theHelper, scheduler);
        newComment = false;
        initComponent(theResID, theResID, theDescription, theDescription, theMenuID, theBackGroundColor, 0,
            theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, false, false);
    }

    private void initComponent(String theCommentID,
                               String theResID,
                               String theDescription,
                               String theToolTip,
                               String theMenuID,
                               String theBackGroundColor,
                               int theHeight,
                               String theFontName,
                               int theFontSize,
                               String theFontBold,
                               String theFontItalic,
                               String theFontColor,
                               boolean theNoTooltip,
                               boolean theHasLongText) {
        setCommentID(theCommentID);
        setResID(theResID);
        setDescription(theDescription);
        // Order matters: noTooltip and description must be set before setToolTip, which falls back
        // to the description only while tooltips are enabled.
        setNoTooltip(theNoTooltip);
        setToolTip(theToolTip);
        setBackGroundColorString(theBackGroundColor);
        setFontName(theFontName);
        setFontSize(theFontSize);
        setFontBold(theFontBold);
        setFontItalic(theFontItalic);
        setFontColor(theFontColor);
        setMenuID(theMenuID);
        setComHeight(theHeight);
        setHasLongText(theHasLongText);

        // The bold and italic strings are turned into booleans by the helper. The label and panels
        // below copy getFont and getForeground, so these must be set before they are built.
        setFont(helper.getFont(theFontName, theFontSize, helper.getBooleanValue(theFontBold), helper
            .getBooleanValue(theFontItalic), true));
        setForeground(helper.getFontColor(theFontColor, newComment));
        setBackground(helper.getColor(backGroundColorString));

        // New style: a BorderLayout with a narrow WEST strip and a CENTER panel that holds the
        // label.
        if (newComment) {
            // Set Layout
            BorderLayout bl = new BorderLayout(0, 0);
            setLayout(bl);

            if (hasLongText) {
                // With long text, the padding constant is appended to the description.
                label = new DefaultLabel(description + LONGTEXTEXTANTION, scheduler, true);
            }
            else {
                label = new DefaultLabel(description, scheduler, true);
            }
            label.setFont(getFont());
            label.setForeground(getForeground());
            label.setBackground(helper.getColor(backGroundColorString));
            // A non-opaque label paints no background, so the centre panel's colour shows behind
            // the text.
            label.setOpaque(false);
            label.setFocusable(at.tsa.gallenix.appmntmgmnt.Flag.focus);
            label.setRequestFocusEnabled(at.tsa.gallenix.appmntmgmnt.Flag.reFou);

            setAlignmentY(JLabel.TOP_ALIGNMENT);

            DefaultPanel p = new DefaultPanel();
            p.setBackground(null);
            p.setBackground(helper.getColor(backGroundColorString));
            p.setForeground(getForeground());
            // BorderLayout gives the WEST region its component's preferred width, so this panel
            // becomes a 2-pixel strip at the left.
            p.setPreferredSize(new Dimension(2, 2));
            p.setFocusable(at.tsa.gallenix.appmntmgmnt.Flag.focus);
            p.setRequestFocusEnabled(at.tsa.gallenix.appmntmgmnt.Flag.reFou);

            DefaultPanel p2 = new DefaultPanel();
            p2.setBackground(helper.getColor(backGroundColorString));
            p2.setForeground(getForeground());
            p2.setFocusable(at.tsa.gallenix.appmntmgmnt.Flag.focus);
            p2.setRequestFocusEnabled(at.tsa.gallenix.appmntmgmnt.Flag.reFou);

            add(p, BorderLayout.WEST);
            add(p2, BorderLayout.CENTER);
            p2.setLayout(new BorderLayout(0, 0));
            p2.add(label, BorderLayout.CENTER);

            // Starts with the unselected look, the same border that setSelected(false) restores.
            setBorderDefault();
        }
        else {
            // Old style: the description goes straight into the area's own text.
            setText(description);
        }

        // Setze Schrift für Anzeige der Daten
        if (getDescription() != null && !getDescription().equalsIgnoreCase("")) {
            setFont(helper.getFontForString(getFont(), getDescription()));
        }
        // The tooltip font is derived the same way. If the helper returns null, the configured
        // default font name is used instead.
        if (getToolTip() != null && !getToolTip().equalsIgnoreCase("")) {
            Font font = helper.getFontForString(getFont(), getToolTip());
            if (font != null) {
                toolTipFontName = font.getName();
            }
            else {
                toolTipFontName = schedulerProperty.fontDefault;
            }
        }

        // The area itself uses the same shared focus switches as its child components.
        setFocusable(at.tsa.gallenix.appmntmgmnt.Flag.focus);
        setRequestFocusEnabled(at.tsa.gallenix.appmntmgmnt.Flag.reFou);
    }

    /**
     * A one-pixel line along the bottom edge only, in the configured border colour; this is the
     * unselected look.
     */
    protected void setBorderDefault() {
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, schedulerProperty.border));
    }

    public String toString() {
        return "\nComment:" + "\nCommentID: " + commentID + "\nresID: " + resID + "\ndescription: "
               + description + "\ntooltip: " + toolTip + "\nTooltip Disabled: " + noTooltip
               + "\nbackGroundColor: " + backGroundColorString + "\nfontName: " + fontName + "\nfontSize: "
               + fontSize + "\nfontBold: " + fontBold + "\nfontItalic: " + fontItalic + "\nfontColor: "
               + fontColor;
    }

    /**
     * Old-style comments ignore selection, so their selected flag never changes here.
     */
    public void setSelected(boolean theSelected) {
        if (!newComment) {
            return;
        }

        if (theSelected) {
            this.selected = true;
            // The 2-pixel border on all sides changes the insets from the default bottom-only
            // line, so the layout is invalidated before the repaint.
            setBorder(BorderFactory.createLineBorder(schedulerProperty.border, 2));
        }
        else {
            setBorderDefault();
            this.selected = false;
        }
        invalidate();
        repaint();
    }

    /**
     * Selecting first clears all other selections and then registers this comment, so the clear
     * cannot remove it again. Deselecting only removes this comment from the controller.
     */
    protected void changeSelection(boolean selection) {
        setSelected(selection);
        if (selection) {
            removeSelectionOthers();
            addSelectedThis();
        }
        else {
            removeSelectThis();
        }
    }

    /**
     * helper.removeSelectedApps and helper.removeAreas run even when the Scheduler has no
     * SelectedCommentController. The comment controller is only touched when it exists and is not
     * empty.
     */
    protected void removeSelectionOthers() {
        helper.removeSelectedApps();
        helper.removeAreas();
        SelectedCommentController scc = scheduler.getSelComCon();
        if (scc == null) {
            return;
        }
        if (!scc.isEmpty()) {
            scc.unselectAll();
        }
    }

    /**
     * Does nothing when the controller is missing or empty, so deregistering a comment that was
     * never added causes no error here.
     */
    protected void removeSelectThis() {
        SelectedCommentController scc = scheduler.getSelComCon();
        if (scc == null) {
            return;
        }

        if (!scc.isEmpty()) {
            scc.remove(this);
        }
    }

    /**
     * Registers this comment as selected, unless the Scheduler has no controller.
     */
    protected void addSelectedThis() {
        SelectedCommentController scc = scheduler.getSelComCon();
        if (scc == null) {
            return;
        }

        scc.addSelectedComment(this);
    }

    /**
     * Left single click toggles the selection. Example: selected is true, and
     * removeSelectionOthers clears it through the controller; wasSelected still holds true, so
     * changeSelection(false) leaves the comment unselected with the bottom-line border.
     */
    public void mouseClicked(MouseEvent me) {
        int button = me.getButton();
        int clickCount = me.getClickCount();
        // The selection is read before the others are cleared, which clears this one too.
        boolean wasSelected = selected;
        // The target area is recorded before any selection change or event, so later handlers see
        // a comment as the clicked area.
        setTargetArea();
        removeSelectionOthers();

        if (button == MouseEvent.BUTTON1) {
            // Double click: the resource ID is stored first, so it is already in place when
            // TIMESELECT is fired.
            if (clickCount > 1) {
                // Doppelklick: Ressource des Kommentars merken und Ereignis feuern
                schedulerProperty.selectedResIDForComment = resID;

                // Only new-style comments end up selected. For old-style ones,
                // changeSelection(false) just removes them from the controller, because
                // setSelected returns early.
                if (newComment) {
                    changeSelection(true);
                }
                else {
                    changeSelection(false);
                }

                helper.fireEvent(SchedulerProperty.TIMESELECT);
            }
            else {
                changeSelection(!wasSelected);
                // Repaints the parent as well, so that deselected neighbours are redrawn.
                getParent().repaint();
            }
        }
        else if (button == MouseEvent.BUTTON3) {
            // Right click also stores the resource ID before either menu path runs.
            schedulerProperty.selectedResIDForComment = resID;
            // newMenu chooses between the inherited right-click handler and the old popup built
            // here.
            if (schedulerProperty.newMenu) {
                mouseClickedRight(me);
            }
            else {
                // Kommentar selektieren und altes Kontextmenü anzeigen
                changeSelection(true);

                // The click position is stored in the inherited popup fields before the old menu
                // is built and shown.
                popupX = me.getX();
                popupY = me.getY();

                makePopupMenuOld();
            }
        }
    }

    /**
     * Writes the area kind into the shared property; mouseClicked calls this before anything else.
     */
    protected void setTargetArea() { // Kommentar
        schedulerProperty.functionRaistAt = 3;
    }

    public void mouseMoved(MouseEvent me) {
        // The event is stored even when no tooltip is shown.
        mouseEvent = me;
        // Returns without a window when the tooltip is null, empty or switched off.
        if (toolTip == null || toolTip.equals("") || noTooltip) {
            return;
        }
        else {
            String text = helper.buildTooltipText(getToolTip(), false, toolTipFontName);
            showTipWindow(text);
        }
    }

    /**
     * Shifts x by the comment border's x position; for example, x = 10 with border bounds at x =
     * 200 gives 210. Throws NullPointerException if setCommentBorder was never called.
     */
    protected int getXForTooltip(int x) {
        int newX = commentBorder.getBounds().x;
        x += newX;
        return x;
    }

    /**
     * New-style comments use their own Y position; old-style ones use the inherited calculation.
     */
    protected int getYForTooltip() {
        if (newComment) {
            return getY();
        }
        else {
            return super.getYForTooltip();
        }
    }

    public void setCommentBorder(CommentResource commentBorder) {
        this.commentBorder = commentBorder;
    }

    /**
     * Does nothing when no menus are configured. The popup is shown only when helper.addMenuItem
     * returns true for this comment's menuID.
     */
    protected void makePopupMenuOld() {
        if (schedulerProperty.menus == null || schedulerProperty.menus.isEmpty()) {
            return;
        }
        popup = new JDefaultPopupMenu(schedulerProperty, this);
        if (helper.addMenuItem(this, popup, menuID, false)) {
            showPopupMenu(true);
        }
    }

    public String getBackGroundColorString() {
        return backGroundColorString;
    }

    public CommentResource getCommentBorder() {
        return commentBorder;
    }

    public String getDescription() {
        return description;
    }

    public String getFontBold() {
        return fontBold;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontItalic() {
        return fontItalic;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getMenuID() {
        return menuID;
    }

    public String getResID() {
        return resID;
    }

    public int getCWidth() {
        return cWidth;
    }

    public void setCWidth(int width) {
        cWidth = width;
    }

    /**
     * The border resource is freed before its reference is dropped. commentID, toolTip, label and
     * the numeric fields are kept.
     */
    public void free() {
        resID = null;
        description = null;
        backGroundColorString = null;
        fontName = null;
        fontBold = null;
        fontItalic = null;
        fontColor = null;
        if (commentBorder != null) {
            commentBorder.free();
        }
        commentBorder = null;
        menuID = null;
        commentScrollPane = null;
    }

    public String getCommentID() {
        return commentID;
    }

    public String getToolTip() {
        return toolTip;
    }

    protected void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    protected void setResID(String resID) {
        this.resID = resID;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    /**
     * Example: with an empty tooltip and noTooltip false, toolTip becomes the description; with
     * noTooltip true, the empty string is kept and mouseMoved shows nothing.
     */
    protected void setToolTip(String theTooltip) {
        if ((theTooltip == null || theTooltip.equalsIgnoreCase("")) && !noTooltip) {
            toolTip = description;
        }
        else {
            toolTip = theTooltip;
        }
    }

    protected void setBackGroundColorString(String backGroundColorString) {
        this.backGroundColorString = backGroundColorString;
    }

    protected void setFontName(String fontName) {
        this.fontName = fontName;
    }

    protected void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    protected void setFontBold(String fontBold) {
        this.fontBold = fontBold;
    }

    protected void setFontItalic(String fontItalic) {
        this.fontItalic = fontItalic;
    }

    protected void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    protected void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    public int getComHeight() {
        return comHeight;
    }

    protected void setComHeight(int comHeight) {
        this.comHeight = comHeight;
    }

    public boolean isNewComment() {
        return newComment;
    }

    protected void setNoTooltip(boolean noTooltip) {
        this.noTooltip = noTooltip;
    }

    public boolean isHasLongText() {
        return hasLongText;
    }

    protected void setHasLongText(boolean hasLongText) {
        this.hasLongText = hasLongText;
    }

    /**
     * Stored here and cleared again by free().
     */
    public void setCommentScrollPane(CommentScrollPane commentScrollPane) {
        this.commentScrollPane = commentScrollPane;
    }
}
