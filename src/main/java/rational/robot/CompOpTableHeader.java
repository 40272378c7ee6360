/*
 * Records and replays clicks on a table header through reflective calls such as columnAtPoint and
 * getHeaderRectangle. setPoint keeps the click in component coordinates. UpdateRecInfo stores the
 * clicked column as a trimmed name or a zero-based number, plus an offset inside the header cell.
 * PointToClick and GetReplayAction parse that column back and rebuild screen points from the
 * component origin, the cell origin and the offset. GetObjectData lists the column names.
 */
package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CompOpTableHeader extends CompOpBase
	{

	private int PointX = 0;
	private int PointY = 0;

	
	/**
	* Get a point for the location of a table click.
	**/
	public void PointToClick( CRecognitionInfo recInfo, Point pt, CSqaStatus status)
		{
		if (RbtDebug.DEBUG)
			RbtDebug.println("TableHeader PointToClick ["+recInfo.GetSelectedItems()+"]");

		// The selected items hold only the column token, unlike the table's column-and-row string.
		String col = recInfo.GetSelectedItems();

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tcol["+col+"]");

		Object proxyObject = cInfo.getProxyObject();
		// flag 32: column is identified by name
		int colNo = getColNumber(proxyObject, col, recInfo.GetFlag(32));

		Rectangle rect = ProxySupport.getScreenRectangle(proxyObject);
		// getColNumber throws first when a named column is not found, so failure status here comes
		// only from a missing rectangle.
		Rectangle cellRect = (Rectangle) RbtReflection.invokeMethod("getHeaderRectangle", proxyObject, 
				new Object[]{new Integer(colNo)}, new Class[]{Integer.TYPE});
		if (rect == null || cellRect == null)
			{
			status.SetStatus(CSqaStatus.SQA_FAILURE);
			return;
			}

		int xOff = recInfo.GetLineIncrement();
		int yOff = recInfo.GetPageIncrement();
	
		// As in the table, a zero offset on both axes clicks the centre of the header cell.
		if (xOff == 0 && yOff == 0)
			{
			pt.x = rect.x + cellRect.x + (cellRect.width/2);
			pt.y = rect.y + cellRect.y + (cellRect.height/2);
			}
		else
			{
			pt.x = rect.x + cellRect.x + xOff;
			pt.y = rect.y + cellRect.y + yOff;
			}

		if (RbtDebug.DEBUG)
			RbtDebug.println("Table PointToClick = ["+pt.x+", "+pt.y+"]");
		}

	public CompOpTableHeader( CClassInfo classInfo, CClassInfo classInfoTop) 
		{ 
		super(classInfo,classInfoTop); 
		}

	public void UpdateRecInfo(CRecognitionInfo recInfo)
		{
		if (RbtDebug.DEBUG)
			RbtDebug.println("\tStart Table Header specific RecInfo Update");

		super.UpdateRecInfo(recInfo);

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tTable Pt ["+PointX+","+PointY+"]");

		// Unlike the table, one non-negative coordinate is enough to record a column.
		if (PointX >= 0 || PointY >= 0)
			{
			Object proxyObject = cInfo.getProxyObject();
			Point pt = new Point(PointX, PointY);
			if (RbtDebug.DEBUG)
				RbtDebug.println("\tpoint["+pt+"]");

			int colNo = RbtReflection.invokeIntMethod("columnAtPoint", proxyObject, 
							new Object[]{pt}, new Class[]{pt.getClass()});
			if (RbtDebug.DEBUG)
				RbtDebug.println("\tcol["+colNo+"]");

			String col = RbtReflection.invokeStringMethod("getColumnName", proxyObject,
						new Object[]{colNo}, new Class[]{Integer.TYPE});
			if (RbtDebug.DEBUG)
				RbtDebug.println("\tcolName["+col+"]");

			String select;
			recInfo.SetFlag(32);
			// Flag 32 marks a named column; a null or blank name falls back to the zero-based
			// index, which getColNumber parses without adjustment.
			if (col == null || (select = col.trim()).length() == 0 )
				{
				select = Integer.toString (colNo);
				recInfo.UnsetFlag(32);
				}

			if (RbtDebug.DEBUG)
				RbtDebug.println("\tselect["+select+"]");

			// flag 4: not changeable
			recInfo.UnsetFlag(4);
	
			Object tmpObj = RbtReflection.invokeMethod("getHeaderRectangle", proxyObject,
							new Object[]{colNo}, new Class[]{Integer.TYPE});
			if (tmpObj != null)
				{
				Rectangle cellRect = (Rectangle) tmpObj;
				// The offset inside the header cell goes into the line and page increments; a
				// missing rectangle stores 0,0, which PointToClick reads as the centre.
				recInfo.SetLineIncrement(PointX - cellRect.x);
				recInfo.SetPageIncrement(PointY - cellRect.y);
				}
			else
				{
				recInfo.SetLineIncrement(0);
				recInfo.SetPageIncrement(0);
				}

			recInfo.SetSelectedItems(select);

			if (RbtDebug.DEBUG)
				RbtDebug.println("\tDone Table update; selected["+select+"]");
			}
		}


	/**
	* Get Column number from name or number.
	**/
	protected int getColNumber(Object proxyObject, String col, boolean bUseName)
		{
		// Starting at -1 means an unmatched name or a negative number throws instead of resolving
		// to column 0.
		int colNo = -1;

		if (bUseName)
			{
			int nCols = RbtReflection.invokeIntMethod("getColumnCount", proxyObject); 
			for (int n = 0; n < nCols; n++)
				{
				String tmpName = RbtReflection.invokeStringMethod("getColumnName", proxyObject,
									new Object[]{n}, new Class[]{Integer.TYPE});
				// Names are trimmed before comparing, to match the trimmed name UpdateRecInfo
				// records.
				if (tmpName != null && tmpName.trim().equals(col))
					{
					colNo = n;
					break;
					}
				}
			}
		else
			colNo = Integer.parseInt(col);

		if (colNo < 0)
			throw new java.lang.RuntimeException("Invalid column header: "+col);

		return colNo;
		}


	/**
	* Get a mouse action to use for a mouse click.
	**/
	public RbtReplayAction GetReplayAction( CRecognitionInfo recInfo, CReplayAction replayAction, CSqaStatus status)
		{
		if (RbtDebug.DEBUG)
			RbtDebug.println("TableHeader PointToClick ["+recInfo.GetSelectedItems()+"]");

		String col = recInfo.GetSelectedItems();

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tcol["+col+"]");

		Object proxyObject = cInfo.getProxyObject();
		int colNo = getColNumber(proxyObject, col, recInfo.GetFlag(32));

		Rectangle rect = ProxySupport.getScreenRectangle(proxyObject);
		Rectangle cellRect = (Rectangle) RbtReflection.invokeMethod("getHeaderRectangle", proxyObject, 
				new Object[]{new Integer(colNo)}, new Class[]{Integer.TYPE});
		if (rect == null || cellRect == null)
			{
			status.SetStatus(CSqaStatus.SQA_FAILURE);
			return null;
			}

		int startX = replayAction.nStartMouseActionX;
		int startY = replayAction.nStartMouseActionY;
	
		// Recorded start coordinates are taken as an offset within the header cell, and both at
		// most zero means the cell centre. Example: component x 100, cell x 80, width 60 gives 160
		// for the centre, or 185 with a start x of 5.
		if (startX <= 0 && startY <= 0)
			{
			startX = rect.x + cellRect.x + (cellRect.width/2);
			startY = rect.y + cellRect.y + (cellRect.height/2);
			}
		else
			{
			startX = rect.x + cellRect.x + startX;
			startY = rect.y + cellRect.y + startY;
			}
		
		// we set start and end point because we want the pixel relative to the column; we
		// use what the recorder found, and translate it to the columns spot instead of the table.
		replayAction.nStartMouseActionX = startX;
		replayAction.nStartMouseActionY = startY;
		// because endpt is relative to the start pt, need to move endpt relative to the new startpt
		// == columnpt+(endpt-tablept);
		replayAction.nEndMouseActionX = rect.x + cellRect.x + replayAction.nEndMouseActionX;
		replayAction.nEndMouseActionY = rect.y + cellRect.y + replayAction.nEndMouseActionY;

		if (RbtDebug.DEBUG)
			RbtDebug.println("Table GetReplayAction = ["+startX+", "+startY+"]");

		status.SetStatus(CSqaStatus.SQA_SUCCESS);
		// The replay action's coordinates have been rewritten in place before it is converted.
		return replayAction.convert();
		}


	/**
	 * Plain mode lists the column names one per line; detailed mode writes the recognition image,
	 * then the names tab-separated on one indented line.
	 */
	public boolean GetObjectData( CRecognitionInfo recInfo, int which,
								  StringBuffer txt, int mode, boolean detailed)
		{
		Object proxyObject = cInfo.getProxyObject();
		if (proxyObject == null)
			return false;

		int i;
		String tmpStr;

		if (detailed)
			txt.append(recInfo.RobotImage()+"\r\n\t");

		int colCount = RbtReflection.invokeIntMethod("getColumnCount", proxyObject);

		// header column produces an action row of visible column names
		for (i = 0; i < colCount; i++)
			{
			tmpStr = RbtReflection.invokeStringMethod("getColumnName", proxyObject, 
							new Object[]{i}, new Class[]{Integer.TYPE});

			txt.append(tmpStr);
			if ( i!= colCount -1 )
				{
				if (!detailed)
					txt.append("\r\n");
				else
					txt.append("\t");
				}
			}
		return true;
		}


	public void setPoint (int x, int y)
		{
		PointX = x;
		PointY = y;

		// One positive coordinate is enough here to subtract the component's screen origin.
		// Example: click (250, 180) on a header at (200, 160) stores (50, 20).
		if (PointX > 0 || PointY > 0)
			{
			Rectangle scPt = ProxySupport.getScreenRectangle(cInfo.getProxyObject());
			if ( scPt != null )
				{
				if (scPt.x > 0 || scPt.y > 0)
					{
					PointX -= scPt.x;
					PointY -= scPt.y;
					}
				}
			}
		}

	}
