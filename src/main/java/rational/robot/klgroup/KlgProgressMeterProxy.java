package rational.robot.klgroup;

import rational.robot.openapi.IRbtBase;

/*
 * Klg Progress Meter Bar
 */
public class KlgProgressMeterProxy	
	extends 	KlgBaseProxy		
	implements IRbtBase		
{

/**
 * getLabel method comment.
 */
public String getLabel() 
{
	// The meter's label is the base proxy's label text.
	return getLabelText();
}
}
