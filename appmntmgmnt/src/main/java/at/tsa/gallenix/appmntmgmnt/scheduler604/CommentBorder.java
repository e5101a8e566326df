/*
 * Draws vertical lines on the left and right edges in the scheduler's line colour and holds one
 * comment component between them. setComment sizes the comment from the current bounds, so the
 * bounds must be set before it is called.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Diese Klasse repräsentiert die Rahmen um Kommentar
 */
public class CommentBorder extends JComponent {
  private static final long serialVersionUID = -4460689825604827153L;

  protected String resID;

  /** Schedulerproperty */
  private SchedulerProperty schedulerProperty;

  /**
   * Der Konstruktor der Klasse.
   * 
   * @param theSchedulerProperty - Schedulerproperty
   */
  public CommentBorder(SchedulerProperty theSchedulerProperty) {
    this.schedulerProperty = theSchedulerProperty;
  }

  /**
   * setzen comment
   * 
   * @param theComment - Comment
   */
  public void setComment(Comment theComment){
    if(theComment == null) return;

    // The one-pixel inset on both sides keeps the edge lines visible: a width of 100 gives the
    // comment x=1 and width 98.
    theComment.setBounds(1, 1, getBounds().width - 2, getBounds().height);

    this.add(theComment);
  }

  /* (non-Javadoc)
   * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
   */
  @Override
  public void paintComponent(Graphics g){
    g.setColor(this.schedulerProperty.colorLine);

    g.drawLine(0, 0, 0, getBounds().height);
    // width-1 is the last visible pixel column.
    g.drawLine(getBounds().width-1, 0, getBounds().width-1, getBounds().height);
  }
};
