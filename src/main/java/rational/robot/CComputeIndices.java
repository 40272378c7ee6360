/*
 * A component walk that stops at a target component and counts, along the way, the components of
 * the wanted type that match the recognition info. It counts matches by programmatic name or by
 * simple class name, matches by text, and every type-matching component. The counts are written
 * into the shared CRecognitionInfo, and each count includes the target itself when the target
 * matches.
 */
package rational.robot;

import rational.robot.openapi.RbtReflection;

public class CComputeIndices extends AComponentSearch {
	protected Object theComp;
	CRecognitionInfo RecInfo;
	boolean bPName;
	boolean bClass;
	boolean bText;
	boolean bUseAnyName;
	
	public CComputeIndices(Object theObject, CRecognitionInfo outInfo) {
		super();
		theComp = theObject;
		RecInfo = outInfo;

		bPName = (RecInfo.GetProgrammaticName().length() != 0);
		bText = (RecInfo.GetText().length() != 0);
		// flag: the programmatic name holds a class name
		bClass = RecInfo.GetFlag(524288);
		// Class mode and programmatic-name mode exclude each other. In class mode the
		// programmatic-name field holds a simple class name to compare.
		if (bClass) bPName = false;

		bUseAnyName = (CRobotState.getState().getUseAnyName());
	}



	public int PreProcessComponent (Object pcomp, CClassInfo ClassInfo) {
		int rc = AComponentSearch.WALK_CONTINUE;
		int nRBC = ClassInfo.getRobotCommand();

		// check if this is the type we are looking for
		int nComponentType = RecInfo.nComponentType;

		// A component counts when its command equals the wanted type, when its compatible type
		// does, or when the wanted type is 0, which matches everything.
		if (nComponentType != nRBC &&
				RobotLiterals.compatibleType[nRBC] != nComponentType &&
				nComponentType != 0) {
			return rc;
		}

		if (bPName) {
			if (RecInfo.szProgrammaticName.equals(ProxySupport.getProgrammaticName(ClassInfo.getProxyObject(), bUseAnyName))) {
				RecInfo.nPNameIndex++; // we have a match
			}
		}

		if (bClass) {
			if (RecInfo.szProgrammaticName.equals(RbtReflection.ComputeSimpleClassName(pcomp))) {
				RecInfo.nPNameIndex++;
			}
		}

		if (bText) {
			if (RecInfo.szPlainText.equals(ProxySupport.getLabel(ClassInfo.getProxyObject()))) {
				RecInfo.nTextIndex++;
			}
		}

		RecInfo.nComponentIndex++;

		// Compared by identity. The target is counted before the walk is told to quit.
		if (pcomp == theComp) {
			rc = AComponentSearch.WALK_QUIT;
		}

		return rc;
	}



	public int PostProcessContainer (Object pparent, CClassInfo ClassInfo) {
		return AComponentSearch.WALK_CONTINUE;
	}



	public CRecognitionInfo GetRecInfo () {
		return RecInfo;
	}

}
