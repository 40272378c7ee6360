/*
 * Dispatches recording and playback commands to Java GUI objects. Each command asks the shared
 * SunNative state for a root CClassInfo, using the recognition or point info and an index, and
 * hands it to the matching static RobotJavaCommands method. If no root or component is found, the
 * status is set to SQA_FAILURE. Errors are caught and reported as SQA_EXCEPTION, so callers read
 * every outcome from the CSqaStatus argument. The state field comes from the no-argument
 * constructor, one of the initialize methods or the lazy SetNative, and JavaTerminate clears it.
 */
package rational.robot.sun;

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
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtState;

public class SunJavaSpy {

	/**
	 * Native bridge shared by all commands. It is also registered globally through JavaNative.set,
	 * so other code reaches the same object.
	 */
	SunNative state;
	/**
	 * JVM kind, compared against the RbtState constants. It selects how the native state is
	 * obtained and whether the window monitor is switched on and off.
	 */
	int       targetJVM;

	/**
	 * FindObject is one of only four commands that call SetNative first. The rest rely on state
	 * already being set; if it is null, the resulting NullPointerException lands in their catch
	 * blocks as SQA_EXCEPTION.
	 */
	public void FindObject( CRecognitionInfo ri, CSqaStatus status, int objIndex ) {
		try {
			trace("FindObject::["+ri.GetImage()+"]");
			SetNative();

			/* get root object */
			CClassInfo root= state.getRoot(ri, objIndex);

			if (root != null && root.getComponent()!=null) {
				// The last argument is true when the child type is zero or more, so a child type
				// of -1 passes false.
				RobotJavaCommands.FindObject(ri, status, root, ri.GetChildType() >= 0);
				trace("FindObject completed["+status.StatusImage()+"]");
			}
			else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("FindObject::Root window not found!!!!");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in FindObject[" + e + "]");
		}
	}
	/**
	 * Output appears only while RbtDebug.DEBUG is set; otherwise the message string is built and
	 * discarded.
	 */
	private static void trace(String st) {  // insert [SunJavaSpy] prefix
		if (RbtDebug.DEBUG)
			RbtDebug.println("[SunJavaSpy] "+st);
	}

	public void GetProperties( CRecognitionInfo ri, CSqaStatus status, int objIndex ) {
		try {
			SetNative();

			/* get root object */
			CClassInfo root = state.getRoot(ri, objIndex);

			if (root != null  && root.getComponent()!=null) {

				trace("GetProperties::"+ri.GetImage());
				RobotJavaCommands.GetProperties(ri, status, root);
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("GetProperties::Containing window not found!!!!");
			}

		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in GetProperties[" + e + "]");
		}
	}

	/**
	 * For the two Sun kinds, the library is found by name on the library path and a fresh
	 * SunNative is published. For Netscape, the already registered bridge is reused, and the cast
	 * throws if it is not a SunNative. Any other kind leaves state unchanged. A failed loadLibrary
	 * is not caught here and propagates to the caller.
	 */
	public void initialize() {
		// JVM kinds: 2 and 3 load the native library here, 4 reuses the existing native state
		if (targetJVM == RbtState.JVM_Sun11 || targetJVM == RbtState.JVM_Sun12) {
			System.loadLibrary("rtxmj");
			state = new SunNative();
			JavaNative.set(state);
		}
		else if (targetJVM == RbtState.JVM_Netscape)
			state = (SunNative) JavaNative.get();

		RbtDebug.SetDebugState();
		if (targetJVM == RbtState.JVM_Sun12) {
			// The monitor class is loaded and invoked by reflection. When getActiveMonitor returns
			// null, activation is skipped quietly.
			Object mon= RbtReflection.invokeStaticMethod("getActiveMonitor", RbtReflection.loadClass("rational.robot.sun.Sun12WindowMonitor"));
			if (mon != null)
				RbtReflection.invokeMethod("goActive", mon);
		}

		trace("SunJavaSpy creation complete");


	}


	/**
	 * Same as initialize(), except the library comes from an explicit file path through
	 * System.load, which needs an absolute path. A load failure is only printed to standard
	 * output, and a SunNative is still created and registered afterwards.
	 */
	public void initialize(StringClass path_name) {
		if (targetJVM == RbtState.JVM_Sun11 || targetJVM == RbtState.JVM_Sun12) {
			try {
				System.load(path_name.get());
			} catch (Throwable E) {
				System.out.println("*** RobotSpy Failure: loadLibrary [" + E + "]");
			}
			state = new SunNative();
			JavaNative.set(state);
		}
		else if (targetJVM == RbtState.JVM_Netscape)
			state = (SunNative) JavaNative.get();

		RbtDebug.SetDebugState();
		if (targetJVM == RbtState.JVM_Sun12) {
			Object mon= RbtReflection.invokeStaticMethod("getActiveMonitor", RbtReflection.loadClass("rational.robot.sun.Sun12WindowMonitor"));
			if (mon != null)
				RbtReflection.invokeMethod("goActive", mon);
		}
	}


	public void PointToClick(  CRecognitionInfo ri, Point pt, CSqaStatus status, int objIndex ) {
		try {

			/* get root object */
			CClassInfo root = state.getRoot(ri, objIndex);

			if (root != null  && root.getComponent()!=null)
				RobotJavaCommands.PointToClick(ri, pt, status, root);
			else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("PointToClick::Root window not found!!!!");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in PointToClick[" + e + "]");
		}
	}

	/**
	 * Defaults to the Sun11 kind and builds the native state at once, so commands work without
	 * calling initialize. The kind is also stored in the global CRobotState.
	 */
	public SunJavaSpy() {
		trace("SunJavaSpy created");
		state = new SunNative();
		JavaNative.set(state);
		RbtDebug.SetDebugState();

		targetJVM = RbtState.JVM_Sun11;
		CRobotState.getState().setJVM(targetJVM);
		trace("SunJavaSpy creation complete");
	}

	/**
	 * Records the JVM kind but creates no native state. Call one of the initialize methods or
	 * SetNative before running commands that read state.
	 */
	public SunJavaSpy(int target_jvm) {
		trace("SunJavaSpy created");
		targetJVM = target_jvm;
		CRobotState.getState().setJVM(targetJVM);
	}

	/**
	 * The root is looked up from the CPointInfo, not from ri. The screen point is rebuilt from
	 * cpi.x and cpi.y and passed on with the event state. A null ri or status is only traced, not
	 * rejected.
	 */
	public void GetObjectFromPoint( CPointInfo cpi, CRecognitionInfo ri,
			CSqaStatus status, int objIndex ) {
		try {
			trace("GetObjectFromPoint called ["+cpi.GetImage()+"]");
			SetNative();
			if (ri == null)
				trace("ObjFromPt RecInfo null");
			if (status == null)
				trace("ObjFromPt Status null");
			/* get root object */
			CClassInfo root = state.getRoot(cpi, objIndex);

			if (root != null  && root.getComponent()!=null) {
				trace("Found Applet");
				RobotJavaCommands.GetObjectFromPoint(new Point(cpi.x, cpi.y), ri, cpi.GetEventState(), status, root);
				trace("recInfo.nComponentType = "+ri.nComponentType);
				trace("recInfo.szPlainText = "+ri.szPlainText);
				trace("->returned status = "+status.StatusImage());
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				reportError("GetObjectFromPoint::Window not found!!!!");
			}
		}
		catch (Exception e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			reportError("Exception: " + e);
		}
	}

	/**
	 * For Netscape, remove is false, so the shared native state survives termination. For other
	 * kinds, state is dropped, and the next SetNative call rebuilds it.
	 */
	public void JavaTerminate( CSqaStatus status ) {
		try {
			trace("JavaTerminate");
			boolean remove= (targetJVM != RbtState.JVM_Netscape);
			RobotJavaCommands.JavaTerminate(remove, status);
			if (remove)
				state=null;
			// Success is set after the command returns, overwriting whatever status
			// RobotJavaCommands.JavaTerminate left.
			status.SetStatus(CSqaStatus.SQA_SUCCESS);
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			reportError("JavaTerminate::"+e);
		}
	}

	public void GetFocusObject( CPointInfo cpi, CRecognitionInfo ri,
			CSqaStatus status, int objIndex ) {
		try {
			trace("GetFocusObject called ["+cpi.GetImage()+"]");
			SetNative();
			/* get root object */
			CClassInfo root = state.getRoot(cpi, objIndex);

			if (root != null  && root.getComponent()!=null) {
				trace("Found Applet");
				RobotJavaCommands.GetFocusObject(ri, cpi.GetEventState(), status,root);
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				reportError("GetFocusObject::Window not found!!!!");
			}
		}
		catch (Exception e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			reportError("Exception: " + e);
		}
	}

	/**
	 * The root is resolved from the recognition info carried inside the property request.
	 */
	public void SetProperty( CPropertyRequest pr, CSqaStatus status, int objIndex ) {
		try {

			/* get root object */
			CClassInfo root = state.getRoot(pr.recinfo, objIndex);
			if (root != null  && root.getComponent()!=null)
				RobotJavaCommands.SetProperty(pr, status, root);
			else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("SetProperty::Root Java window not found!!!!");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in SetProperty[" + e + "]");
		}
	}

	public void GetClassName( CRecognitionInfo ri, CSqaStatus status, int objIndex ) {
		try {

			CClassInfo root = state.getRoot(ri, objIndex);

			if (root != null  && root.getComponent()!=null) {
				trace("GetClassName");
				RobotJavaCommands.GetClassName(ri, status, root);
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("GetClassName::Parent Java app not available????");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in GetClassName[" + e + "]");
		}
	}

	/**
	 * Registers a class name for a component type. A null name and a type of 0 are both rejected
	 * with the same failure. For example, ("MyButton", 5) is stored through
	 * JavaClassMapper.SetClass and returns success, while ("MyButton", 0) fails. objIndex is not
	 * used.
	 */
	public void AddClassToClassMap(StringClass ourNewStr, int componentType, CSqaStatus status, int objIndex) {

		try {
			String classname= ourNewStr.get();

			if (classname != null) {
				if (componentType != 0) {
					JavaClassMapper.SetClass(classname, componentType);
					status.SetStatus(CSqaStatus.SQA_SUCCESS);
				} else {
					status.SetStatus(CSqaStatus.SQA_FAILURE);
					trace("AddClassToClassMap::Invalid Class Name or "
							+ "Component Type");
				}
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("AddClassToClassMap::Invalid Class Name or "
						+ "Component Type");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			reportError("AddClassToClassMap::" + e);
		}
	}

	public void GetReplayAction( CRecognitionInfo ri, CReplayAction act,
			CSqaStatus status, int objIndex ) {
		try {
			trace( "GetReplayAction" );

			CClassInfo root = state.getRoot(ri, objIndex);
			if (root != null  && root.getComponent()!=null) {
				RobotJavaCommands.GetReplayAction( ri, act, status, root );
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("GetReplayAction::Parent Java app not available????");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			reportError( "GetReplayAction::" + e );
		}
	}

	public void GetObjectData( CRecognitionInfo ri, int iChanType, CSqaStatus status, int objIndex ) {
		try {

			/* get root object */
			CClassInfo root = state.getRoot(ri, objIndex);
			if (root != null  && root.getComponent()!=null)
				RobotJavaCommands.GetObjectData(ri, iChanType, status, root);
			else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("GetObjectData::Root Java window not found!!!!");
			}

		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in GetObjectData[" + e + "]");
		}
	}

	/**
	 * The parameter named state hides the SunNative field, so this method replaces only the global
	 * CRobotState and never touches the field.
	 */
	public void SetRobotState( CRobotState state, CSqaStatus status, int obj ) {
		try {
			trace( "SetRobotState" );
			CRobotState.setState(state);
			status.SetStatus(CSqaStatus.SQA_SUCCESS);
		}
		catch ( Throwable e )
				{
			status.SetStatus( CSqaStatus.SQA_EXCEPTION );
			reportError( "SetRobotState::" + e );
				}
	}

	public void CacheActionData( CRecognitionInfo ri, CSqaStatus status, int objIndex ) {
		try {
			trace( "CacheActionData" );

			CClassInfo root = state.getRoot(ri, objIndex);
			if (root != null  && root.getComponent()!=null) {
				RobotJavaCommands.CacheActionData(ri, status, root);
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("CacheActionData::Parent Java app not available????");
			}

		}
		catch (Throwable e)
		{
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			reportError("CacheActionData::" + e);
		}
	}

	private static void reportError(String st) {
		if (RbtDebug.DEBUG)
			RbtDebug.println("[SunJavaSpy] *** "+st);
	}

	/**
	 * Unlike the other commands, this one always forwards to RobotJavaCommands.GetChild and passes
	 * a flag that says the root could not be resolved, instead of setting failure itself.
	 */
	public void GetChild( CRecognitionInfo parent, CRecognitionInfo child, int objIndex,
			CSqaStatus status, int parentIndex ) {
		try {
			boolean error = false;
			CClassInfo root = null;

			// When the parent has no applet name but has a programmatic name, the programmatic
			// name, its index and the component type are moved into the applet fields. The
			// component index is set to 1 and the programmatic name cleared before the root
			// lookup.
			if (parent.GetAppletName().length() == 0) {
				if (parent.GetProgrammaticName().length() != 0) {
					parent.SetAppletName(parent.GetProgrammaticName());
					parent.SetAppletIndex(parent.GetProgrammaticNameIndex());
					parent.SetAppletType(parent.GetComponentType());
					parent.SetComponentIndex(1);
					parent.SetProgrammaticName("");

					root = state.getRoot(parent, parentIndex);
				} else {
					// With neither name present, the visible applet at objIndex is used as root.
					// For example, objIndex 2 with three visible applets takes the third. error is
					// still set to true on this path whether or not an applet was found.
					Vector v = state.getVisibleApplets();

					if (objIndex < v.size()) {
						root = (CClassInfo) v.elementAt(objIndex);
					}
					error = true;
				}
			}
			else {
				root = state.getRoot(parent, parentIndex);
			}


			// A root without a component counts as an error, the same as a missing root.
			if (root == null || root.getComponent()==null)
				error = true;
			RobotJavaCommands.GetChild(parent, child, objIndex, status, root,
					error);
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in GetChild[" + e + "]");
		}
	}

	public void TextForIndex( CRecognitionInfo ri, CSqaStatus status, int objIndex ) {
		try {
			/* get root object */
			CClassInfo root = state.getRoot(ri, objIndex);
			if (root != null  && root.getComponent()!=null)
				RobotJavaCommands.TextForIndex(ri, status, root);
			else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("TextForIndex::Root window not found!!!!");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in TextForIndex[" + e + "]");
		}
	}


	/**
	 * The root is found with parentIndex, and objIndex is passed on to pick the object beneath it.
	 */
	public void GetUniqueId(CRecognitionInfo ri, StringClass out, int objIndex, CSqaStatus status, int parentIndex) {
		try {
			trace( "GetUniqueId" );

			CClassInfo root = state.getRoot(ri, parentIndex);
			if (root != null  && root.getComponent()!=null) {
				RobotJavaCommands.GetUniqueId(ri, out, objIndex, status, root);
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("GetUniqueId::Parent Java app not available????");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			reportError( "GetUniqueId::" + e );
		}
	}

	/**
	 * Needs no root or native state. The version text is written into out.
	 */
	public void GetVersionNumber(StringClass out, CSqaStatus status, int objIndex) {
		try {
			trace( "GetVersionNumber" );
			RobotJavaCommands.GetVersionNumber(out, status);
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			reportError( "GetVersionNumber::" + e );
		}
	}

	/**
	 * Mirrors initialize: debug state is cleared, and for Sun12 the window monitor is switched to
	 * inactive through the same reflective lookup.
	 */
	public void finalize() {
		RbtDebug.ClearDebugState();
		if (targetJVM == RbtState.JVM_Sun12) {
			Object mon= RbtReflection.invokeStaticMethod("getActiveMonitor", RbtReflection.loadClass("rational.robot.sun.Sun12WindowMonitor"));
			if (mon != null)
				RbtReflection.invokeMethod("goInactive", mon);
		}

	}

	public void GetProperty( CPropertyRequest pr, CSqaStatus status, int objIndex ) {
		try {

			/* get root object */
			CClassInfo root = state.getRoot(pr.recinfo, objIndex);
			if (root != null  && root.getComponent()!=null) {
				RobotJavaCommands.GetProperty(pr, status, root);
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("GetProperty::Root Java window not found!!!!");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in GetProperty[" + e + "]");
		}
	}

	public void SetObjectState( CRecognitionInfo ri, CSqaStatus status, int objIndex ) {
		try {
			CClassInfo root = state.getRoot(ri, objIndex);
			if (root != null  && root.getComponent()!=null) {
				RobotJavaCommands.SetObjectState(ri, status, root);
			} else {
				status.SetStatus(CSqaStatus.SQA_FAILURE);
				trace("SetObjectState::Root window not found!!!!");
			}
		}
		catch (Throwable e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
			trace("*** Exception in SetObjectState[" + e + "]");
		}
	}

	/**
	 * Reports success without inspecting any Java state.
	 */
	public void IsJavaQuiescent( CRecognitionInfo ri, CSqaStatus status, int obj ) {
		try {
			// Assume TRUE
			status.SetStatus( CSqaStatus.SQA_SUCCESS );
		}
		catch ( Throwable e )
		{
			status.SetStatus( CSqaStatus.SQA_EXCEPTION );
		}
		trace("Robot::IsJavaQuiescent "+status.StatusImage());
	}

	/**
	 * Lazily creates and registers the native state if it is missing, for example after
	 * JavaTerminate or the int constructor. targetJVM is left unchanged.
	 */
	void SetNative() {
		if (state == null) {
			state = new SunNative();
			JavaNative.set(state);
			RbtDebug.SetDebugState();
			trace("??? Late creation complete");
		}
	}
}
