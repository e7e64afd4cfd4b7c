import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;

 /**
  * A labelled cube that is drawn at its x and y coordinates
  * and can be repainted in the colors needed by the animation.
  * The image variable holds a compatible image of the cube.
  */

 public class Cube
 {
   /**
    * The image holds the rendered cube, so a new label or color shows only after one of the
    * set...Color methods repaints it.
    */
   private Image image;
   private int x;
   private int y;
   private int w;
   private int h;
   private String label;
   private Color backgroundColor;
   private Color foregroundColor;

   public Cube( String n, int x, int y )
   {
      label = n;
      this.x = x;
      this.y = y;
      // Cubes are 30 pixels wide and placed 31 apart in GraphicsPanel, which leaves a 1-pixel gap
      // between neighbours.
      w = 30;
      h = 30;

      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice gd = ge.getDefaultScreenDevice();
      GraphicsConfiguration gc = gd.getDefaultConfiguration();
      image = gc.createCompatibleImage(w, h);
      setBeginColor();
   }

   public void draw( Graphics g )
   {
      g.drawImage(image, x, y, null);
   }

   public void erase( Graphics g )
   {
     g.setColor(Color.gray);
     g.drawImage(image, x, y, null);
   }

   public int getX()
   {
     return x;
   }

   public int getY()
   {
     return y;
   }

   public String getText()
   {
     return label;
   }

   public int getValue()
   {
     // Throws NumberFormatException unless the label is an integer string; GraphicsPanel only sets
     // labels from 0 to 99.
     return Integer.parseInt(label);
   }

   public void setX( int x )
   {
     this.x = x;
   }

   public void setText( String s )
   {
     label = s;
   }

   public void setY( int y )
   {
     this.y = y;
   }

   /* Paints the cube in its starting colors: dark blue with white text.
   *   offset is used to center the text within the cube.
   */

   public void setBeginColor()
   {
     backgroundColor = new Color(2, 5, 128);
     foregroundColor = Color.white;
     // The whole image is repainted each time, so this must be called after setText for a new
     // label to appear.
     Graphics2D g2 = (Graphics2D) image.getGraphics();
     g2.setColor(backgroundColor);

     Rectangle r = new Rectangle(0, 0, w, h);
     g2.fill( r );
     g2.setColor( foregroundColor );
     // The offset centres the text: a two-digit label starts at 30/2 - 2 - 4 = 9, a one-digit
     // label at 11, both on baseline 20.
     int offset = 2;
     if ( label.length() == 1 )
       offset = 0;
     g2.drawString( label, w / 2 - offset - 4, 20 );

     g2.setColor( Color.lightGray );
     // The outline is one pixel smaller than the image because draw covers width + 1 pixels, so it
     // spans 0 to 29 inside the 30x30 image.
     Rectangle r2 = new Rectangle( 0, 0, w - 1, h - 1 );
     g2.draw( r2 );
     g2.dispose();
   }

   /**used within GraphicsPanel's Swap method and causes the cube to show RED when both cubes
    * are being compared for a swap during the algorithm
    *The same as the previous method except the color is changed from dark blue to red
    */
   public void setFindColor()
   {
     backgroundColor = Color.red;
     foregroundColor = Color.white;
     Graphics2D g2 = (Graphics2D) image.getGraphics();
     g2.setColor(backgroundColor);
     Rectangle r = new Rectangle(0, 0, w, h);
     g2.fill(r);
     g2.setColor(foregroundColor);
     int offset = 2;
     if (label.length() == 1)
       offset = 0;
     g2.drawString(label, w / 2 - offset - 4, 20);

     g2.setColor(Color.lightGray);
     Rectangle r2 = new Rectangle(0, 0, w - 1, h - 1);
     g2.draw(r2);
     g2.dispose();
   }

   /**
    *Marks a cube that has reached its final sorted position.
    *Its color is changed to a really light blue with gray text.
    */
   public void setDisabledColor()
   {
     backgroundColor = new Color( 210, 240, 250 );
     foregroundColor = Color.gray;
     Graphics2D g2 = (Graphics2D) image.getGraphics();
     g2.setColor( backgroundColor );
     Rectangle r = new Rectangle( 0, 0, w, h );
     g2.fill( r );
     g2.setColor( foregroundColor );
     int offset = 2;
     if ( label.length() == 1 )
       offset = 0;
     g2.drawString( label, w / 2 - offset - 4, 20 );
     g2.setColor( Color.lightGray );
     Rectangle r2 = new Rectangle( 0, 0, w - 1, h - 1 );
     g2.draw( r2 );
     g2.dispose();
   }

   /**
    *Paints the cube entirely in the panel's background color so that it
    *blends into the background.
    ***/
   public void setEraseColor()
   {
     backgroundColor = Color.lightGray;
     foregroundColor = Color.lightGray;
     Graphics2D g2 = (Graphics2D) image.getGraphics();
     g2.setColor( backgroundColor );
     Rectangle r = new Rectangle( 0, 0, w, h );
     g2.fill( r );
     g2.setColor( foregroundColor );
     int offset = 2;
     if ( label.length() == 1 )
       offset = 0;
     g2.drawString( label, w / 2 - offset - 4, 20 );
     g2.setColor( Color.lightGray );
     Rectangle r2 = new Rectangle( 0, 0, w + 1, h + 1 );
     g2.draw( r2 );
     g2.dispose();
   }

}
