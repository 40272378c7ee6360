/*
 * Finds the nIndex-th component, counting from 1 in walk order, that matches one criterion:
 * programmatic name, text, simple class name, or type alone. Configure it with one of the Set
 * methods or the CRecognitionInfo constructor, run ComponentSearch, then read Found and
 * FoundComponent. The recognition-info constructor chooses the criterion in this priority: class
 * name, programmatic name, text, index. A combo list box is searched for as a combo box, and
 * FoundComponent then maps the match to its associated list box.
 */
package rational.robot;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;

public class CFindComponent extends AComponentSearch {
	/**
	 * Left at FIND_UNSPECIFIED until a Set method runs.
	 */
	private int nFindMethod;
	/**
	 * Type used for matching, after AdjustCompType.
	 */
	int nCompType;
	/**
	 * Type as requested, which FoundComponent checks for the combo list box case.
	 */
	int nOriginalCompType;
	String strText;
	/**
	 * The 1-based match number wanted.
	 */
	int nIndex;
	CClassInfo Result;
	/**
	 * Matches counted so far. The Set methods do not reset it, so a reused instance continues
	 * counting from its earlier total.
	 */
	int nActiveIndex;


	// supported find methods...
	public static final int FIND_UNSPECIFIED = 0;
	public static final int FIND_BYPNAME = 1;
	public static final int FIND_BYTEXT = 2;
	public static final int FIND_BYINDEX = 3;
	public static final int FIND_BYCLASS = 4;

	public CFindComponent () {
		nFindMethod = FIND_UNSPECIFIED;
		nCompType = 0;
		Result = null;
		nActiveIndex = 0;
	}



	public CFindComponent (CRecognitionInfo recinfo) {
		// This local shadows the field; the field is set by whichever Set method is called below.
		int nCompType = recinfo.GetComponentType();

		// flag: the programmatic name holds a class name
		if (recinfo.GetFlag(524288) &&
				recinfo.GetProgrammaticName().length() != 0) {
				if (RbtDebug.DEBUG) {
					RbtDebug.println("\tFind " + RobotLiterals.GetCompTypeImage (nCompType) + " by Class[" + recinfo.GetProgrammaticName() + "][" + recinfo.GetProgrammaticNameIndex() + "]");
				}
					SetClassName(nCompType, recinfo.GetProgrammaticName(), recinfo.GetProgrammaticNameIndex());
			} else if (recinfo.GetProgrammaticName().length() != 0) {
				if (RbtDebug.DEBUG) {
					RbtDebug.println("\tFind " + RobotLiterals.GetCompTypeImage (nCompType) + " by PName[" + recinfo.GetProgrammaticName() + "][" + recinfo.GetProgrammaticNameIndex() + "]");
				}
				SetProgrammaticName(nCompType, recinfo.GetProgrammaticName(), recinfo.GetProgrammaticNameIndex());

			} else if (recinfo.GetText().length() != 0) {
				if (RbtDebug.DEBUG) {
					RbtDebug.println("\tFind " + RobotLiterals.GetCompTypeImage (nCompType) + " by Text[" + recinfo.GetText() + "][" + recinfo.GetTextIndex() + "]");
				}

				SetText(nCompType, recinfo.GetText(), recinfo.GetTextIndex());

			} else {
				if (RbtDebug.DEBUG) {
					RbtDebug.println("\tFind " + RobotLiterals.GetCompTypeImage (nCompType) + " by Index[" + recinfo.GetComponentIndex() + "]");
				}

				SetIndex(nCompType, recinfo.GetComponentIndex());
			}

	}



	public boolean Found() {
		if (Result == null) {
			return false;
		}

		return true;
	}



	public int PreProcessComponent (Object pcomp, CClassInfo ClassInfo) {
		int rc = WALK_CONTINUE;
		int nRBC = ClassInfo.getRobotCommand();

		// With the default constructor and no Set call, nIndex stays 0 and equals nActiveIndex, so
		// the first visited component becomes Result.
		switch (nFindMethod) {
			case FIND_UNSPECIFIED:
				rc = WALK_QUIT;
				break;

			case FIND_BYPNAME:
				if ((nRBC == nCompType) || (RobotLiterals.compatibleType[nRBC] == nCompType)) {
					if (strText.equals(ProxySupport.getProgrammaticName(ClassInfo.getProxyObject(), true))) {
						nActiveIndex++;
					}
				}

				break;

			case FIND_BYTEXT:
				if ((nRBC == nCompType) || (RobotLiterals.compatibleType[nRBC] == nCompType)) {
					if (strText.equals(ProxySupport.getLabel(ClassInfo.getProxyObject()))) {
						nActiveIndex++;
					}
				}

				break;

			case FIND_BYINDEX:
				if ((nRBC == nCompType) || (RobotLiterals.compatibleType[nRBC] == nCompType)) {
					nActiveIndex++;
				}

				break;

			// Class matching ignores component type, and pcomp is the component itself rather than
			// its proxy.
			case FIND_BYCLASS:
				if (strText.equals(RbtReflection.ComputeSimpleClassName(pcomp))) {
					nActiveIndex++;
				}

				break;
		}

		// Example: SetText(type, "OK", 2) skips the first matching "OK", counts 2 at the second,
		// stores that one and quits.
		if (nActiveIndex == nIndex) {
			if (RbtDebug.DEBUG) {
				RbtDebug.println("\tfound Comp[" + pcomp + "]");
			}

			Result = ClassInfo;
			rc = WALK_QUIT;
		}

		return rc;
	}



	public void SetClassName(int nCompType, String strText, int nIndex) {
		nFindMethod = FIND_BYCLASS;
		this.strText = strText;
		// An index of zero or less is treated as 1, that is, the first match.
		if (nIndex > 0) {
			this.nIndex = nIndex;
		} else {
			this.nIndex = 1;
		}
		this.nCompType = AdjustCompType(nCompType);
		this.nOriginalCompType = nCompType;
	}


	protected int AdjustCompType(int nOriginalCompType) {
		switch (nOriginalCompType) {
			case IRbtBase.JAVA_COMBOLISTBOX:
				// combo boxes are searched for as choices
				return IRbtBase.JAVA_COMBOBOX;

			default:
				break;
		}

		return nOriginalCompType;
	}




	/**
	 * Matches on type alone, counting every component of the adjusted or compatible type.
	 */
	public void SetIndex(int nCompType, int nIndex) {
		nFindMethod = FIND_BYINDEX;
		if (nIndex > 0) {
			this.nIndex = nIndex;
		} else {
			this.nIndex = 1;
		}
		this.nCompType = AdjustCompType(nCompType);
		this.nOriginalCompType = nCompType;
	}



	public int PostProcessContainer (Object pparent, CClassInfo ClassInfo) {
		return WALK_CONTINUE;
	}



	public void SetProgrammaticName(int nCompType, String strText, int nIndex) {
		nFindMethod = FIND_BYPNAME;
		this.strText = strText;
		if (nIndex > 0) {
			this.nIndex = nIndex;
		} else {
			this.nIndex = 1;
		}
		this.nCompType = AdjustCompType(nCompType);
		this.nOriginalCompType = nCompType;
	}




	public void SetText(int nCompType, String strText, int nIndex) {
		nFindMethod = FIND_BYTEXT;
		this.strText = strText;
		if (nIndex > 0) {
			this.nIndex = nIndex;
		} else {
			this.nIndex = 1;
		}
		this.nCompType = AdjustCompType(nCompType);
		this.nOriginalCompType = nCompType;
	}



	/**
	 * For a combo list box, the found combo's proxy is asked for its associated list box. If that
	 * call gives null, the combo itself is returned. Check Found first in this case, since Result
	 * is dereferenced.
	 */
	public CClassInfo FoundComponent() {

		// fix up JFC Combos
		//
		if (nOriginalCompType == IRbtBase.JAVA_COMBOLISTBOX) {
			Object associated = null;
			associated = RbtReflection.invokeMethod ("getAssociatedComboListBox", Result.getProxyObject());
			if	(associated != null) {
				return JavaClassMapper.GetCompInfo(associated);
			}
		}

		return Result;
	}


}
