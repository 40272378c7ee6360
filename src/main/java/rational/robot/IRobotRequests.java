package rational.robot;

import java.awt.Point;

/**
 * Each request reads and updates a CRecognitionInfo and reports its outcome through the given
 * CSqaStatus.
 */
interface IRobotRequests
{

	void GetProperties(CRecognitionInfo rrec, 	//in out
	CSqaStatus pStatus, 		// return status
	Object objClass);

	int GetObjectFromPoint(Point pt, 										// basic point 
	CRecognitionInfo rrec, 							// basic data
	CSqaStatus pStatus);										// status

	/**
	 * rrec describes the parent; rrecChild receives the data for the child at index nChild.
	 */
	void GetChild(CRecognitionInfo rrec, 								//in
	CRecognitionInfo rrecChild,  						//out
	int nChild, 														//child index
	CSqaStatus pStatus, 										// status to set
	Object objClass);
	
	void SetObjectState(CRecognitionInfo rrec, 	// in and out
	CSqaStatus pStatus,	// return status
	Object objClass);

	void FindObject(CRecognitionInfo rrec, 	//in out
	CSqaStatus pStatus,	// return status
	Object objClass);

}
