/*
 * Keeps a static registry of every spy applet constructed, adding each instance in the constructor
 * and removing it in destroy. Calling finger marks one instance as the current spy that getSpy
 * returns. trace and reportError have empty bodies, so every diagnostic, including DumpApplets'
 * listing of other applets in the context, is discarded.
 */
package rational.robot.ms;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Vector;

public class MSRobotSpyApplet extends Applet 
{   
   /**
    * Null until the first instance is built, so getSpies requires at least one constructed spy.
    */
   protected static Vector spies;
   protected static MSRobotSpyApplet spy;
   private static void reportError( String msg ) {
   }

   private static void trace( String msg )
   {
   }

   public static MSRobotSpyApplet getSpy()
   {
      return spy;
   }

   static {
      trace( "Static method called" );
      spies = null;
      spy = null;
   }

   protected static void addspy( MSRobotSpyApplet p )
   {
      // Created lazily with an initial capacity of 16, growing by 16 each time it fills.
      if ( spies == null )
         spies = new Vector( 16, 16 );
      if ( spies != null )
         spies.addElement( p );
   }

   public void init()
   {
      trace( "init method called" );
   }

   public MSRobotSpyApplet() 
   { 
      addspy( this );
      trace( "Constructor called" );
   }
   
   public void start()
   {
   	trace( "Spy Applet starting" );
   }
   
   public String getAppletInfo()
   {
      return "SQARobotSpy";
   }
   
   public void finalize()
   {
      trace( "Spy Applet finalize " );
   }

   public static Enumeration getSpies()
   {
      return spies.elements();
   }

   public void finger()
   {
      // The most recent finger call wins; destroy removes only the registry entry and leaves this
      // field as it is.
      spy = this;
      trace( "fingered!!" );
   }
   public void destroy()
   {
      trace( "Remove Spy Applet from Spy collection" );
      if ( spies != null ) spies.removeElement( this );
      trace( "Spy Applet destroy - bye bye" );
   }
   protected void DumpApplets()
   {
	  trace( "AppletInfo = " + getAppletInfo() );
	  if ( getAppletContext() != null ) {
		trace( "----------------- Applets -----------------------" );
		Enumeration aEnum = getAppletContext().getApplets();
				if ( aEnum != null ) {
			while( aEnum.hasMoreElements() ) {
				Object obj = aEnum.nextElement();
				trace( "Applet Object ->" + obj.toString() );
				// Other spy applets are listed by toString only, with no further detail.
				boolean isApplet = obj instanceof MSRobotSpyApplet;
				if ( !isApplet ) {
					if ( obj instanceof Applet ) {
						Applet thisApplet = (Applet)obj;
						trace( "AppletInfo: " + thisApplet.getAppletInfo() );
						trace( "\tCodebase: " + thisApplet.getCodeBase() );
						trace( "\tDocument Base: " + thisApplet.getDocumentBase() );
					}
					else {
						trace( "AppletString: " + obj.toString() );
					}
				}
			}
		}
		else {
		  trace( "Applet enumerator null" );
		}
		trace( "--------------------------------------------------" );
	  }
	  else {
		trace( "No applet context interface" );
	  }
   }
}
