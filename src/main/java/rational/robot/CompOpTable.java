/*
 * Records and replays mouse clicks on a table-like proxy component, reaching it only through
 * reflective calls such as rowAtPoint, getCellRectangle and getValueAt. setPoint keeps the click
 * in component coordinates. UpdateRecInfo turns it into a selected-items string, either
 * "column;row" or "column;keyColumn;keyValue;...", plus flags, a key count and an offset inside
 * the cell. On replay, GetReplayAction calls PointToClick, which parses that string back, finds
 * the row by number or by key values and rebuilds a screen point. GetObjectData dumps the whole
 * table as tab-separated text.
 */
package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CompOpTable extends CompOpBase
	{

	private int PointX = 0;
	private int PointY = 0;

	
	/**
	* Test the supplied key value pairs to see if they uniquely identify the row supplied.
	**/
	protected boolean TestKeysForUniqueness(Object proxyObject, int row, int column, int numKeys, 
											int[] keyCols, String[] keyVals)
		{
		// put the keys in local variables to facilitate checking.
		String key1 = keyVals[0];
		String key2 = null;
		if (numKeys >= 2)
			key2 = keyVals[1];
		String key3 = null;
		if (numKeys >= 3)
			key3 = keyVals[2];

		// only the rows before this one are checked, since lookup takes the first match
		int numRows = row;

		// loop through and test for duplicates
		for (int i=0;i<numRows;i++)
			{
			// Any row earlier than row whose given keys all match makes the keys ambiguous, so
			// false is returned; a null second or third key means that key is not compared.
			if (key1.equals(getValueAt(proxyObject, keyCols[0], i)))
				{
				if (key2 == null)
					return false;
				if (key2.equals(getValueAt(proxyObject, keyCols[1], i).toString()))
					{
					if (key3 == null)
						return false;
					if (key3.equals(getValueAt(proxyObject, keyCols[2], i).toString()))
						return false;
					}
				}
			}
		// Only earlier rows matter because getRowFromKeys takes the first match. Example: key
		// Id=17 at row 4 passes unless one of rows 0 to 3 also has Id 17.
		return true;
		}

	/**
	* Get a point for the location of a table click.
	**/
	public void PointToClick( CRecognitionInfo recInfo, Point pt, CSqaStatus status)
		{
		// Success is set first; only a missing component or cell rectangle sets failure, while a
		// non-numeric row or column token makes Integer.parseInt throw.
		status.SetStatus(CSqaStatus.SQA_SUCCESS);

		if (RbtDebug.DEBUG)
			RbtDebug.println("Table PointToClick ["+recInfo.GetSelectedItems()+"]");

		// The string is the one UpdateRecInfo built: the column token, then either a one-based row
		// number or key column/value pairs.
		StringTokenizer st = new StringTokenizer(recInfo.GetSelectedItems(), ";",false);

		int nToks = st.countTokens();
		String col = st.nextToken();

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tcol["+col+"]");

		Object proxyObject = cInfo.getProxyObject();
		// flag 32: column is identified by name
		int colNo = getColNumber(proxyObject, col, recInfo.GetFlag(32));
		// Row numbers are stored one-based, hence the minus one; for keys, GetValue holds the pair
		// count, and a key search with no match gives row 0.
		int rowNo = 0;

		// flag 2048: row is identified by number rather than by key values
		if (recInfo.GetFlag(2048))
			rowNo = Integer.parseInt(st.nextToken()) -1;
		else
			rowNo = getRowFromKeys(proxyObject, st, recInfo.GetValue(), recInfo);

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tcolumn["+colNo+"] row["+rowNo+"]");

		Rectangle rect = ProxySupport.getScreenRectangle(proxyObject);
		Object tmpObj = RbtReflection.invokeMethod("getCellRectangle", proxyObject, 
						new Object[]{new Integer(rowNo), new Integer(colNo)}, 
						new Class[]{Integer.TYPE, Integer.TYPE});
		if (rect == null || tmpObj == null)
			{
			status.SetStatus(CSqaStatus.SQA_FAILURE);
			return;
			}
		Rectangle cellRect = (Rectangle) tmpObj;

		int xOff = recInfo.GetLineIncrement();
		int yOff = recInfo.GetPageIncrement();
	
		// The line and page increments hold the recorded x and y offset inside the cell, and both
		// zero means the centre. Example: component x 100, cell x 40, width 30 gives pt.x 155, or
		// 147 with an x offset of 7.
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

	public CompOpTable( CClassInfo classInfo, CClassInfo classInfoTop) 
		{ 
		super(classInfo,classInfoTop); 
		}

	public void UpdateRecInfo(CRecognitionInfo recInfo)
		{
		if (RbtDebug.DEBUG)
			RbtDebug.println("\tStart Table specific RecInfo Update");
		super.UpdateRecInfo(recInfo);

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tTable Pt ["+PointX+","+PointY+"]");

		try
			{
			Object proxyObject = cInfo.getProxyObject();

			if (PointX >= 0 && PointY >= 0)
				{
				Point pt = new Point(PointX, PointY);

				Object[] args = new Object[]{pt};
				Class[] parTypes = new Class[]{pt.getClass()};

				int rowNo = RbtReflection.invokeIntMethod("rowAtPoint", proxyObject, args, parTypes);
				int colNo = RbtReflection.invokeIntMethod("columnAtPoint", proxyObject, args, parTypes);
	
				// succeed only if we have a valid row and column
				if (rowNo >= 0 && colNo >= 0) 
					{

					// Flag 32 marks a named column; an empty name falls back to the one-based
					// column number, which getColNumber reduces by one on replay.
					String col = RbtReflection.invokeStringMethod("getColumnName", proxyObject, 
									new Object[]{colNo}, new Class[]{Integer.TYPE});
					recInfo.SetFlag(32);
					if (col.length() == 0 )
						{
						col = Integer.toString(colNo+1);
						recInfo.UnsetFlag(32);
						}

					String select = col;
					int n;

					int[] keyColNos = new int[3];
					String[] keyValues = new String[3];

					int valsToUse = 0;

					// check to see if there are keys, if so, see if we can find them.
					Object tmpObj = RbtReflection.invokeMethod("getKeyColumns", proxyObject, 
										new Object[]{rowNo}, new Class[]{Integer.TYPE});
		
					// Up to three key columns from getKeyColumns are read, then dropped unless the
					// proxy reports them unique for this row and no earlier row holds the same
					// values; with no keys the row number is recorded.
					if (tmpObj != null)
						{
						int[] kcs = (int[])tmpObj;
						for (n=0; n< kcs.length; n++)
							{
							int kc = kcs[n];
							keyColNos[valsToUse] = kc;
							keyValues[valsToUse] = getValueAt(proxyObject, kc, rowNo);
							valsToUse++;
							if (valsToUse == 3)
								break;
							}
						// we want to make sure that this row is the only row with these keys
						if (valsToUse == 0 || !keysAreKnownToBeUnique(proxyObject, keyColNos, valsToUse, rowNo)
							|| !TestKeysForUniqueness(proxyObject, rowNo, colNo, valsToUse, keyColNos, keyValues))
							valsToUse=0;
						}
		
					// Flag 2048 tells PointToClick what follows the column. Example: column Price
					// with key Id=17 gives "Price;Id;17"; with no keys, row index 4 gives
					// "Price;5".
					if (valsToUse != 0)
						{
						// keys identify the row, so we can use key columns and values
						int[] usedAttrFlags = {256, 512, 1024}; 
						for (n=0;n<valsToUse;n++)
							{
							String colName = RbtReflection.invokeStringMethod("getColumnName", proxyObject,
											new Object[]{keyColNos[n]}, new Class[]{Integer.TYPE});
							// Flags 256, 512 and 1024 mark the first, second and third key column
							// as named, and are cleared when that column falls back to its number.
							recInfo.SetFlag(usedAttrFlags[n]);
							if (colName.length() == 0 )
								{
								colName = Integer.toString(keyColNos[n]+1);
								recInfo.UnsetFlag(usedAttrFlags[n]);
								}
							select+=(";"+colName+";"+keyValues[n]);
							}
						recInfo.UnsetFlag(2048);
						}
					else	
						{
						select+=";"+Integer.toString(rowNo + 1);
						recInfo.SetFlag(2048);
						}

					// PointToClick reads this count back through GetValue as the number of
					// column/value pairs.
					recInfo.SetValue( valsToUse );

					// see if cell is editable and set up check info if it is.
					Object[] params = new Object[]{rowNo,colNo};
					Class[] paramTypes = new Class[]{Integer.TYPE,Integer.TYPE};
					boolean changeable = RbtReflection.invokeBooleanMethod("isCellEditable", proxyObject, params, paramTypes);
					recInfo.SetFlag(4, changeable);

					// store offset within cell.
					tmpObj = RbtReflection.invokeMethod("getCellRectangle", proxyObject, params, paramTypes);
					if (tmpObj != null)
						{
						Rectangle cellRect = (Rectangle) tmpObj;
						// The offset of the click from the cell origin; without a rectangle 0,0 is
						// stored, which replay reads as the centre.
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
				else
					{
					if (RbtDebug.DEBUG)
						RbtDebug.println("\tClick outside table proper");
					}
				}
			}
		catch( Throwable e )
			{
			// Any exception or error ends the update quietly, leaving recInfo with whatever was
			// set before it.
			if (RbtDebug.DEBUG)
				RbtDebug.println("*** Exception in TABLE processing ["+e+"]");
			}
		}

	protected int getColNumber(Object proxyObject, String col, boolean useNames)
		{
		int colNo = 0;
		int n,max;

		if (useNames)
			{
			max = RbtReflection.invokeIntMethod("getColumnCount", proxyObject);
			for (n=0;n<max;n++)
				{
				String colName = RbtReflection.invokeStringMethod("getColumnName", proxyObject, 
								new Object[]{n}, new Class[]{Integer.TYPE});
				if (colName.equals(col))
					{
					colNo = n;
					break;
					}
				}

			// colNo still 0 means either a match in column 0 or no match; hidden column names are
			// then searched, and with no match there either the result stays 0.
			if (colNo == 0)
				{
				for (n=0;n<max;n++)
					{
					String colName = RbtReflection.invokeStringMethod("getHiddenColumnName", proxyObject, 
								new Object[]{n}, new Class[]{Integer.TYPE});
					if (colName.equals(col))
						return n;
					}
				}
			}
		else
			{
			colNo = (Integer.parseInt(col)-1);
			}

		return colNo;
		}


	/**
	* Get a mouse action to use for a mouse click.
	**/
	public RbtReplayAction GetReplayAction( CRecognitionInfo recInfo, CReplayAction replayAction, CSqaStatus status)
		{
		if (comp!=null)			// Valid Component to replay?
			{		
			Object proxyObject = cInfo.getProxyObject();
			RbtReplayAction realAction = replayAction.convert();

			Point pt = new Point();
			Point pt1 = new Point();
	
			// flag 1048576: drag from the stored action data cell to this cell
			if (recInfo.GetFlag(1048576))
				{
				// A drag starts at the cell described by the recognition info held in the shared
				// robot state, which is cleared so it is used once; the end point is computed only
				// if the start succeeded.
				PointToClick(CRobotState.getState().getActionData(), pt, status);
				CRobotState.getState().setActionData(null);
				if (status.GetStatus()==CSqaStatus.SQA_SUCCESS)
					PointToClick(recInfo, pt1, status);						// this will be final point.
				}
			else
				{
				PointToClick(recInfo, pt, status);
				pt1 = pt;
				}

			if (status.GetStatus()==CSqaStatus.SQA_SUCCESS)
				{
				try
				{
				// Only the points change; an IllegalArgumentException here is ignored and the
				// action is still returned as a success.
				realAction.setMouseAction(
					realAction.getMouseAction(), realAction.getMouseButton(),
					realAction.getUseShiftKey(), realAction.getUseCtrlKey(),
					pt, pt1);
				}
				catch (RbtReplayAction.IllegalArgumentException e)
				{
				}
			
				status.SetStatus(CSqaStatus.SQA_SUCCESS);
				return realAction;
				}
			}

		status.SetStatus(CSqaStatus.SQA_FAILURE);
		return null;
		}


	/**
	 * Plain mode writes a tab-separated header row of column names, then one line per row;
	 * detailed mode writes the recognition image and indented rows without a header. No CRLF
	 * follows the last row, and false is returned only when there is no proxy.
	 */
	public boolean GetObjectData( CRecognitionInfo recInfo, int which,
								  StringBuffer txt, int mode, boolean detailed)
		{
		Object proxyObject = cInfo.getProxyObject();
		if (proxyObject != null)
			{
			int i,j;
			int tabs = 0;

			if (detailed)
				{
				txt.append(recInfo.RobotImage());
				txt.append("\r\n");
				tabs = 1;
				txt.append(RobotLiterals.tabs(tabs));
				}

			int rowCount = RbtReflection.invokeIntMethod("getRowCount", proxyObject);
			int colCount = RbtReflection.invokeIntMethod("getColumnCount", proxyObject);

			// first column produces header row of field names, if required.
			if (!detailed)
				for (i = 0; i < colCount; i++)
					{
					txt.append(RbtReflection.invokeStringMethod("getColumnName", proxyObject, 
								   			new Object[]{i}, new Class[]{Integer.TYPE}));
					if ( i== colCount -1 )
						txt.append("\r\n");
					else
						txt.append("\t");
					}

			// rest of column is table contents
			for (i = 0; i < rowCount; i++)
				{
				if (detailed)
					txt.append(RobotLiterals.tabs(tabs));
				for (j = 0; j < colCount; j++)
					{
					txt.append(getValueAt(proxyObject, j, i).toString());
					if (j != colCount-1)
						txt.append("\t");
					}
				if (i != rowCount-1)
					{
					txt.append("\r\n");
					if (detailed)
						txt.append("\t");
					}
				}

			return true;
			}

		return false;
		}


	/**
	 * Converts the screen click to component coordinates by subtracting the component's screen
	 * origin, only when both coordinates are positive and the origin has a positive x or y.
	 * Example: click (250, 180) on a component at (200, 100) stores (50, 80).
	 */
	public void setPoint (int x, int y)
		{
		PointX = x;
		PointY = y;

		if (PointX > 0 && PointY > 0)
			{
			Rectangle r = ProxySupport.getScreenRectangle(cInfo.getProxyObject());
			if ( r != null)
				{
				if (r.x > 0 || r.y > 0)
					{
					PointX -= r.x;
					PointY -= r.y;
					}
				}
			}
		}


	/**
	 * Takes the column then the row, but passes the row then the column to the proxy's getValueAt.
	 */
	protected String getValueAt(Object proxyObject, int xPos, int yPos)
		{
		return RbtReflection.invokeStringMethod("getValueAt", proxyObject, 
						new Object[]{new Integer(yPos), new Integer(xPos)}, 
						new Class[]{Integer.TYPE, Integer.TYPE});
		}


	/**
	 * Reads numkeys column/value pairs from the tokenizer after the column token, and returns the
	 * first row whose cells equal them all, or 0 if none does.
	 */
	protected int getRowFromKeys(Object proxyObject, StringTokenizer st, int numkeys, CRecognitionInfo recInfo)
		{
		int rowNo = 0;

		int[] keyColNos = new int[3];
		String[] keyValues = new String[3];

		boolean[] bUseNames = {(recInfo.GetFlag(256)),
							   (recInfo.GetFlag(512)),
							   (recInfo.GetFlag(1024))};

		// get the basic rec info from key string.
		for (int n=0; n< numkeys; n++)
			{
			keyColNos[n] = getColNumber(proxyObject, st.nextToken(), bUseNames[n]);
			keyValues[n] = st.nextToken();
			}

		// now have number of keys and their values, try to find them.
		int rowCount = RbtReflection.invokeIntMethod("getRowCount", proxyObject);
		for (int i = 0; i < rowCount; i++)
			{
			// Unused key slots hold null, which valuesMatch accepts, so one or two keys still pass
			// the three-way test.
			if (valuesMatch(proxyObject, i, keyColNos[0], keyValues[0]) &&
				valuesMatch(proxyObject, i, keyColNos[1], keyValues[1]) &&
				valuesMatch(proxyObject, i, keyColNos[2], keyValues[2]))
				{
				rowNo = i; 
				break;
				}
			}
		return rowNo;
		}


	protected boolean valuesMatch(Object proxyObject, int row, int col, String val)
		{
		if (val == null) 
			return true;
		String value = getValueAt(proxyObject, col, row);
		return val.equals(value);
		}

	
	/**
	 * Passes the proxy an array of exactly numKeys column numbers and asks whether they identify
	 * rowNo uniquely.
	 */
	protected boolean keysAreKnownToBeUnique(Object proxyObject, int[] kcs, int numKeys, int rowNo)
		{
		int[] keyColNos = new int[numKeys];
		for (int n = 0; n < numKeys; n++)
			keyColNos[n] = kcs[n];
		
		return RbtReflection.invokeBooleanMethod("keysAreKnownToBeUnique", proxyObject, 
					new Object[]{keyColNos, rowNo}, new Class[]{keyColNos.getClass(), Integer.TYPE});
		}


	}
