/**
 * The textual messages (feedback) that the text-area label at
 * the bottom of the GUI displays to the user
 */

public class Message
{
   /**
    * Shown when the panel is created and after every reset.
    */
   public String firstFindMessage()
   {
      return "Press the Sort button to sort the list using the bubble sort algorithm.";

   }
   public String findMessage()
   {
      // The line breaks are explicit because the text area in BubApplet does not wrap lines.
      return "First two values in the list are compared. If the second is\n"
           + "larger than the first, then the two are swapped. This\n"
           + "process is repeated until all comparisons are made and the\n"
           + "largest value is \"bubbled\" or pushed to the end of the list.";
   }

   public String finishedMessage()
   {
      return "List is sorted!";
   }

}
