/*
 * Routes requests from the robot's native side to Java-side handlers, with all results passed back
 * through mutable status, recognition and string objects rather than return values. The
 * constructor must run first: it creates the MSNative instance, registers it with JavaNative and
 * records the JVM type in CRobotState. Most request methods then follow one path: ask that shared
 * native state for a root CClassInfo, using the recognition or point info and a top-level window
 * handle. When both the root and its component exist, they delegate to the matching
 * RobotJavaCommands method; otherwise they set SQA_FAILURE, and thrown errors usually become
 * SQA_EXCEPTION. JavaTerminate ends the sequence by finalizing the native state.
 */
package rational.robot.ms;

import java.awt.Point;
import java.util.Vector;

import rational.robot.CClassInfo;
import rational.robot.CPointInfo;
import rational.robot.CPropertyRequest;
import rational.robot.CRecognitionInfo;
import rational.robot.CReplayAction;
import rational.robot.CRobotState;
import rational.robot.CSqaStatus;
import rational.robot.JavaClassMapper;
import rational.robot.JavaNative;
import rational.robot.RbtDebug;
import rational.robot.RobotJavaCommands;
import rational.robot.StringClass;
import rational.robot.openapi.RbtState;

public class MSJavaSpy  {
   /**
    * Native lookup object shared by every getRoot call. It stays null if its construction throws,
    * because the constructor swallows the error, and later methods that use it then end in their
    * catch blocks.
    */
   MSNative state = null;

   private static void reportError(String msg)
   {
   }

   /**
    * Prints only when RbtDebug.DEBUG is set, tagging each line with the class name.
    */
   private static void trace(String msg)
   {
      if (RbtDebug.DEBUG)
         RbtDebug.println("[MSJavaSpy] "+msg);
   }

   /**
    * Creates the spy and records the given JVM type in the robot state.
    * @see rational.robot.CRobotState
    */
   MSJavaSpy(int jvm) {
      // Order matters: the MSNative instance must exist before JavaNative.set registers it. Any
      // Throwable aborts the remaining steps silently, so a failure here can leave debug state or
      // the JVM type unset.
      try {
         state = new MSNative();
         JavaNative.set(state);
         RbtDebug.SetDebugState();
        
         CRobotState.getState().setJVM(jvm);
      } catch (Throwable e) {
      }
   }

   /**
    * The platform specific MSJavaSpy class constructor
    */
   MSJavaSpy() {
      // Defaults the recorded JVM type to the Microsoft constant from RbtState.
      this(RbtState.JVM_Microsoft);
   }

   /**
    * Undoes the RbtDebug.SetDebugState call made in the constructor.
    */
   public void finalize() {
      // Disable tracing.
      RbtDebug.ClearDebugState();
   }

   public void initialize(StringClass classes)
   {
   }

   /**
    * Reports success without looking at any argument; the catch matters only if setting the status
    * itself throws.
    */
   public void IsJavaQuiescent(CRecognitionInfo pinfo, CSqaStatus stat,int topLevelHwnd)
   {
      try {
         stat.SetStatus(CSqaStatus.SQA_SUCCESS);
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
      }
      trace("Robot::IsJavaQuiescent "+stat.StatusImage());
   }

   public void GetProperty(CPropertyRequest req, CSqaStatus stat,int topLevelHwnd)
   {
      try {
         // The root is located from the recognition info embedded in the property request.
         CClassInfo spyout = state.getRoot(req.recinfo,topLevelHwnd);
         if (spyout != null && spyout.getComponent() != null) {
            RobotJavaCommands.GetProperty(req, stat,spyout);
         } else {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("GetProperty::Root Java window not found!!!!");
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         trace("*** Exception in GetProperty["+e+"]");
      }

   }

   /**
    * Same lookup-then-delegate pattern, with a missing root reported as SQA_FAILURE.
    */
   public void TextForIndex(CRecognitionInfo info, CSqaStatus stat,int topLevelHwnd) {
      try {
         CClassInfo spyout = state.getRoot(info,topLevelHwnd);
         if (spyout != null && spyout.getComponent() != null) {
            RobotJavaCommands.TextForIndex(info, stat, spyout);
         } else {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("TextForIndex::Spy Applet not initialized yet !!!!");
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         trace("*** Exception in TextForIndex["+e+"]");
      }
   }

   public void GetProperties(CRecognitionInfo info, CSqaStatus stat,int topLevelHwnd) {
      try {
         CClassInfo spyout = state.getRoot(info,topLevelHwnd);
         if (spyout != null && spyout.getComponent() != null) {
            RobotJavaCommands.GetProperties(info,stat, spyout);
         } else {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("GetProperties::Spy Applet not initialized yet !!!!");
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         trace("*** Exception in GetProperties["+e+"]");
      }
   }

   /**
    * Unlike the other request methods, this one still calls RobotJavaCommands.GetChild when no
    * root is found, passing a flag that says whether to work from the visible applet list. It may
    * also rewrite fields of info in place, and the caller sees those changes.
    */
   public void GetChild(CRecognitionInfo info, CRecognitionInfo child, int which, CSqaStatus stat,int topLevelHwnd)
   {
      try {
         CClassInfo spyout = null;
         boolean visibleApplet = false;
         // With no applet name but a programmatic name, the component named programmatically is
         // re-described as the applet. Its name, index and type move into the applet fields, the
         // component index resets to 1, and the programmatic name is cleared before the lookup.
         // For example, programmatic index 2 becomes applet index 2.
         if (info.GetAppletName().length()==0) {
            if (info.GetProgrammaticName().length() != 0) {
               // We know the applname
              info.SetAppletName(info.GetProgrammaticName());
              info.SetAppletIndex(info.GetProgrammaticNameIndex());
              info.SetAppletType(info.GetComponentType());
              info.SetComponentIndex(1);
              info.SetProgrammaticName("");
              spyout = state.getRoot(info,topLevelHwnd);
            } else {
               // With neither name set, which selects from the visible applets. For example,
               // which=3 with two visible applets leaves spyout null, and the flag is set either
               // way.
               Vector appls = state.getVisibleApplets();
               if (which < appls.size())
                  spyout = (CClassInfo)appls.elementAt(which);
               visibleApplet = true;
            }
         } else {
            spyout = state.getRoot(info,topLevelHwnd);
         }
         // An unresolved root also switches GetChild to visible-applet mode instead of failing
         // here.
         if (spyout == null || spyout.getComponent() == null) {
            visibleApplet = true;
         }

       RobotJavaCommands.GetChild(info, child, which, stat, spyout,visibleApplet);
      }
      catch (Throwable e){
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         trace("*** Exception in GetChild["+e+"]");
      }
   }

   /**
    * Catches Exception rather than Throwable, so an Error thrown here reaches the caller. The
    * point info supplies both the lookup key and the event state.
    */
   public void GetFocusObject(CPointInfo pinfo,CRecognitionInfo rinfo,CSqaStatus stat,int topLevelHwnd)
   {
      try {
         trace("GetFocusObject called ["+pinfo.GetImage()+"]");

         CClassInfo comp = state.getRoot(pinfo,topLevelHwnd);
         if (comp!=null && comp.getComponent()!=null) {
            trace("Found Applet");
            RobotJavaCommands.GetFocusObject(rinfo, pinfo.GetEventState(),stat,comp);
         } else {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            reportError("GetFocusObject::Window not found!!!!");
         }
      } catch (Exception e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("Exception: "+e);
      }
   }

   /**
    * Function: GetObjectFromPoint
    *
    * Description:
    *
    * Find the object at the specified location and return the GUI object
    * identification information.
    *
    * Parameter: pinfo       Location of the object to identify
    *            rinfo       Element to receive the recognition information
    * @see rational.robot.CRecognitionInfo
    */
   public void GetObjectFromPoint(CPointInfo pinfo,CRecognitionInfo rinfo,CSqaStatus stat,int topLevelHwnd)
   {
      try {
         trace("GetObjectFromPoint called");
         CClassInfo comp = state.getRoot(pinfo,topLevelHwnd);
         if (comp!=null && comp.getComponent()!=null)
         {
            // Builds an AWT Point from the point info's x and y for the hit test inside the root.
            RobotJavaCommands.GetObjectFromPoint(new Point(pinfo.x,pinfo.y),
                                                 rinfo,pinfo.GetEventState(),stat, comp);
            // These traces show the filled-in recognition info and the status left by the command.
            trace("recInfo.nComponentType = "+rinfo.nComponentType);
            trace("recInfo.szPlainText = "+rinfo.szPlainText);
            trace("->returned status = "+stat.StatusImage());
         }
         else
         {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("GetObjectFromPoint::Spy Applet not initialized yet !!!!");
         }
      } catch (Exception e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("Exception: "+e);
      }
   }

   /**
    * A thrown error here is reported as SQA_FAILURE, not SQA_EXCEPTION, so the caller sees the
    * same status as for a missing root.
    */
   public void FindObject(CRecognitionInfo info, CSqaStatus stat, int topLevelHwnd)
   {
      try {
         CClassInfo spyout = state.getRoot(info,topLevelHwnd);
         if (spyout != null && spyout.getComponent() != null) {
            trace("FindObject::Child "+info.GetChildType());

            // The final flag is true when the child type is zero or more. For example, child type
            // 0 gives true and -1 gives false.
            RobotJavaCommands.FindObject(info,stat,spyout,info.GetChildType()>=0);
         } else {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("FindObject::Spy Applet not initialized yet !!!!");
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_FAILURE);
      }
   }

   /**
    * Needs no root lookup, so it works even when no Java window is found. It replaces the shared
    * CRobotState with the caller's object for all later calls.
    */
   public void SetRobotState(CRobotState pnewState, CSqaStatus status, int topLevelHwnd)
   {
      try {
         trace("SetRobotState");
         CRobotState.setState(pnewState);

         status.SetStatus(CSqaStatus.SQA_SUCCESS);
      } catch (Throwable e) {
         status.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("SetRobotState::"+e);
      }
   }

   public void CacheActionData(CRecognitionInfo info, CSqaStatus status, int topLevelHwnd)
   {
      try {
         trace("CacheActionData");
         // Same lookup-then-delegate pattern used before replay actions.
         CClassInfo ci = state.getRoot(info,topLevelHwnd);

         if (ci!=null && ci.getComponent()!=null)
            RobotJavaCommands.CacheActionData(info,status,ci);
         else
         {
            status.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("CacheActionData::Parent Java app not available????");
         }
      } catch (Throwable e) {
         status.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("CacheActionData::"+e);
      }
   }

   /**
    * A missing root yields SQA_FAILURE and the object state is left unchanged.
    */
   public void SetObjectState(CRecognitionInfo info, CSqaStatus status , int topLevelHwnd)
   {
      try {
         CClassInfo comp = state.getRoot(info,topLevelHwnd);
         if (comp!=null && comp.getComponent()!=null) {
            RobotJavaCommands.SetObjectState(info,status,comp);
         } else {
            status.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("SetObjectState::Spy Applet not initialized yet !!!!");
         }
      } catch (Throwable e) {
         status.SetStatus(CSqaStatus.SQA_EXCEPTION);
         trace("*** Exception in SetObjectState["+e+"]");
      }
   }

   public void SetProperty(CPropertyRequest req, CSqaStatus stat,int topLevelHwnd)
   {
      try {
         // Like GetProperty, the root comes from the request's embedded recognition info.
         CClassInfo spyout = state.getRoot(req.recinfo,topLevelHwnd);
         if (spyout != null && spyout.getComponent() != null) {
            RobotJavaCommands.SetProperty(req,stat,spyout);
         } else {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("SetProperty::Root Java window not found!!!!");
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         trace("*** Exception in SetProperty["+e+"]");
      }
   }

   /**
    * Runs the terminate command first and then finalizes the native cache. Success is set last,
    * overwriting whatever status the command left.
    */
   public void JavaTerminate(CSqaStatus status)
   {
      try {
         trace("JavaTerminate");
         RobotJavaCommands.JavaTerminate(true,status);

         // Clean up native cache
         state.finalize();
         status.SetStatus(CSqaStatus.SQA_SUCCESS);
      } catch (Throwable e) {
         status.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("JavaTerminate::"+e);
      }
   }

   /**
    * The which index is passed unchanged to the command, which decides what data it selects.
    */
   public void GetObjectData(CRecognitionInfo info, int which, CSqaStatus stat,int topLevelHwnd)
   {
      try {
         CClassInfo spyout = state.getRoot(info,topLevelHwnd);
         if (spyout != null && spyout.getComponent() != null) {
            RobotJavaCommands.GetObjectData(info,which,stat,spyout);
         } else {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("GetObjectData::Root Java window not found!!!!");
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         trace("*** Exception in GetObjectData["+e+"]");
      }
   }

   /**
    * The replay object is filled in by RobotJavaCommands only when the root is found.
    */
   public void GetReplayAction(CRecognitionInfo info, CReplayAction replay, CSqaStatus status, int topLevelHwnd)
   {
      try {
         CClassInfo ci = null;
         trace("GetReplayAction");
         ci = state.getRoot(info,topLevelHwnd);

         if (ci!=null && ci.getComponent()!=null)
            RobotJavaCommands.GetReplayAction(info,replay,status,ci);
         else
         {
            status.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("GetReplayAction::Parent Java app not available????");
         }
      } catch (Throwable e) {
         status.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("GetReplayAction::"+e);
      }
   }

   /**
    * The name and index are passed straight to the command; the root lookup is the only check done
    * here.
    */
   public void GetUniqueId(CRecognitionInfo info,StringClass name, int index, CSqaStatus stat,int topLevelHwnd)
   {
      try {
         trace("GetUniqueId");
         CClassInfo spyout = state.getRoot(info,topLevelHwnd);
         if (spyout != null && spyout.getComponent() != null)
            RobotJavaCommands.GetUniqueId(info,name,index,stat,spyout);
         else
         {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("GetUniqueId::Parent Java app not available????");
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("GetUniqueId::"+e);
      }
   }

   /**
    * Needs no root lookup. It rejects a null class name or a component type of 0 with SQA_FAILURE;
    * otherwise it stores the mapping in JavaClassMapper and reports success.
    */
   public void AddClassToClassMap(StringClass name,int componentType,CSqaStatus stat,int topLevelHwnd)
   {
      try {
         String cname = name.get();
         if (cname==null || componentType==0)
         {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("AddClassToClassMap::Invalid Class Name or Component Type");
         }
         else
         {
            JavaClassMapper.SetClass(cname,componentType);
            stat.SetStatus(CSqaStatus.SQA_SUCCESS);
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("AddClassToClassMap::"+e);
      }
   }

   public void GetClassName(CRecognitionInfo info, CSqaStatus stat,int topLevelHwnd)
   {
      try {
         // The trace runs only after the root is found, so failures log only the else-branch
         // message.
         CClassInfo spyout = state.getRoot(info,topLevelHwnd);
         if (spyout != null && spyout.getComponent() != null)
         {
            trace("GetClassName");
            RobotJavaCommands.GetClassName(info,stat,spyout);
         }
         else
         {
            stat.SetStatus(CSqaStatus.SQA_FAILURE);
            trace("GetClassName::Parent Java app not available????");
         }
      } catch (Throwable e) {
         stat.SetStatus(CSqaStatus.SQA_EXCEPTION);
         trace("*** Exception in GetClassName["+e+"]");
      }
   }

   /**
    * Function: GetVersionNumber()
    *
    * Description:
    *
    * Get the version number of the Java robot
    *
    * Parameter: strVersion    A string to receive the version number.
    *            status        A status object that is set to the
    *                          operation status.
    *
    * @see rational.robot.CSqaStatus
    */

   public void GetVersionNumber(StringClass strVersion, CSqaStatus status, int topLevelHwnd)
   {
      // Needs no root lookup. RobotJavaCommands fills the string and sets the status, and this
      // method only covers a thrown error.
      try {
         trace("GetVersionNumber");
         RobotJavaCommands.GetVersionNumber(strVersion, status);
      } catch (Throwable e) {
         status.SetStatus(CSqaStatus.SQA_EXCEPTION);
         reportError("GetVersionNumber::"+e);
      }
   }
}
