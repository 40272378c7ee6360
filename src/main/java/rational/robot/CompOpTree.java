package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.NoSuchElementException;

import rational.robot.openapi.IRbtTree;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/*
************************************** A Tree

The *Tree class represents tree controls. A Tree has nodes arranged
in a parent/child structure; nodes are addressed by their image path
("a->b->c") plus an index that tells apart equally named paths.

**************************************
*/
public class CompOpTree extends CompOpBase
{

	private int PointX;
	private int PointY;

	/**
	 * Returns the position of the first child of parent that equals desiredObject, or -1.
	 * desiredObject must be non-null, since equals is called on it.
	 */
	protected int getIndexOfChild(Object parent, Object desiredObject, Object tree)
	{
		int desiredIx = -1;		// not found yet
	
		// GET THE NUMBER OF CHILDREN OF THIS PARENT.
		Object args[] =
		{
			parent
		};
		Class signature[] =
		{
			RbtReflection.loadClass("java.lang.Object")
		};
		int nChildren = RbtReflection.invokeIntMethod("getChildCount", tree, args, signature);
	
		Class signature2[] =
		{
			signature[0],
			Integer.TYPE
		};
		for (int k = 0; k < nChildren; k++)
		{
			Object args2[] =
			{
				parent,
				new Integer(k)
			};
	
			Object child = RbtReflection.invokeMethod("getChild", tree, args2, signature2);
	
			if (desiredObject.equals(child))
			{
				desiredIx = k;
				// quit the loop
				k = nChildren;
			}
	
		}
	
		return desiredIx;
	}

	/**
	 * Description: Appends the complete path from root to the given node and
	 * returns the index of that path among equally named paths.
	 */
	protected int PathImage(Object node, Object tree, StringBuffer pPathImage)
	{
		// Stays 0 for an empty path and for a root-only path.
		int nIndex = 0;

		Object parr[] = getNodePath(node, tree);
		if (parr.length > 0)
		{
			pPathImage.append(Image(parr[0], tree));
			for (int k = 1; k < parr.length; k++)
			{
				pPathImage.append("->");
				pPathImage.append(Image(parr[k], tree));
			}

			// A root-only path gets index 0; deeper paths get their 1-based position among equally
			// named paths.
			if (parr.length > 1)
			 // count the equally named paths up to this node
				nIndex = PathCount(parr, 1, parr[0], 0, true, tree);
			
		}
		
		return nIndex;
		
	}

	/**
	 * Returns a string representing the complete path from the root to the given
	 * node.
	 */
	protected String PathImage(Object nd, Object tree)
	{
		StringBuffer s = new StringBuffer();
		Object parr[] = getNodePath(nd, tree);

		if (parr.length > 0)
		{
			s.append(Image(parr[0], tree));
			for (int k = 1; k < parr.length; k++)
			{
				s.append("->");
				s.append(Image(parr[k], tree));
			}
		}

		return s.toString();
	}

	/**
	 * Sets pt to the start point of the replay action for the selected tree item.
	 */
	public void PointToClick(CRecognitionInfo rrec, Point pt, CSqaStatus pStatus)
	{
		pStatus.SetStatus(CSqaStatus.SQA_FAILURE);
		Object tree = cInfo.getProxyObject();
		if (tree != null)
		{
			// Not guarded: a path that cannot be resolved throws NoSuchElementException out of
			// this method.
			Object node = GetPath(tree, rrec.GetSelectedItems(), rrec.GetSelectedIndex());
			int mask = rrec.GetValue();
			switch (rrec.GetValue())
			{
				case 0 : // expand
					mask = IRbtTree.ACTION_EXPAND;
					break;
				case 1 : // collapse
					mask = IRbtTree.ACTION_COLLAPSE;
					break;
				case 2 : // select, extended when flag 16 is set
					if (rrec.GetFlag(16))
						mask = IRbtTree.ACTION_EXTENDSELECT;
					else
						mask = IRbtTree.ACTION_SELECT;
					break;
				case 3 : // deselect
					mask = IRbtTree.ACTION_DESELECT;
					break;
				// Expansion is toggled from flag 128 and the select bit is ORed in unless flag 64
				// says the node is already selected. Both flags come from UpdateRecInfo.
				case 4 : // double select: toggle expansion, select if not selected
					if (rrec.GetFlag(128))
						mask = IRbtTree.ACTION_COLLAPSE;
					else
						mask = IRbtTree.ACTION_EXPAND;
					if (!rrec.GetFlag(64))
						mask |= IRbtTree.ACTION_SELECT;
					break;
				default :
					break;
			}
			Object[] data = new Object[]
			{
				node,
				new Integer(mask)
			};
			Object res = RbtReflection.invokeMethod("getReplayAction", tree, data, new Class[]
			{
				RbtReflection.loadClass("java.lang.Object"),
				Integer.TYPE
			});
			if (res != null)
			{
				Point p = ((RbtReplayAction) res).getStartPoint();
				if (p != null)
				{
					pt.x = p.x;
					pt.y = p.y;
					pStatus.SetStatus(CSqaStatus.SQA_SUCCESS);
				}
			}
		}
	}

	/**
	 * Counts equally named paths depth first, up to and including parr's last node. A 1-based
	 * result means parr's node is the n-th match. Example: under root "a" with children "b", "x",
	 * "b", the second "b" is at child index 2, so children 0..2 are scanned and the result is 2.
	 */
	protected int PathCount(Object[] parr, int index, Object node, int nIndex, boolean bBeginOnly, Object tree)
	{
		if (RbtDebug.DEBUG) 
			RbtDebug.println("\tEnter PathCount");

		int nPathIndex = nIndex;
		Object target = parr[index];
		Class nodeCls = RbtReflection.loadClass("java.lang.Object");
		int nIndexUnder = -1;

		// The scan is cut off at the real path element only while still on the real branch. Other
		// equally named branches are counted in full.
		if (bBeginOnly)
			nIndexUnder = getIndexOfChild(node, target, tree);

		if (nIndexUnder == -1)
		{ // reset if not found
			Object args[] =
			{
				node
			};
			Class signature[] =
			{
				nodeCls
			};

			// The bound is inclusive, so all children are scanned.
			nIndexUnder = RbtReflection.invokeIntMethod("getChildCount", tree, args, signature) - 1;
		}

		String target_image = Image(target, tree);
		for (int nSub = 0; nSub <= nIndexUnder; nSub++)
		{

			Object sib;
			Object args[] = {node, new Integer(nSub)};
			Class signature[] = {nodeCls, Integer.TYPE};

			sib = RbtReflection.invokeMethod("getChild", tree, args, signature);
			if (sib != null)
			{
				if (target_image.equals(Image(sib, tree)))
				{
					if (index == (parr.length - 1))
					{
						nPathIndex++;
						if (RbtDebug.DEBUG) RbtDebug.println("\tpath index[" + nPathIndex + "]");
					}
					else
					{
						// Passes true only when sib is the real path element, so deeper levels are
						// cut off only beneath it.
						nPathIndex = PathCount(parr, index + 1, sib, nPathIndex, target.equals(sib), tree);
					}
				}
			}
		}

		if (RbtDebug.DEBUG) RbtDebug.println("\tExit PathCount[" + nPathIndex + "]");
		return nPathIndex;
	}

	/**
	 * Depth-first search for the nFind-th node whose names match pPath from nLevel down. Matches
	 * are written into pElementsFound level by level, so later matches overwrite earlier ones. The
	 * running count is returned.
	 */
	protected int GetPathElement(String pPath[], Object pElementsFound[], int nLevel, int nFound, int nFind, Object tree, Object parent)
	{
		int nFoundReply = nFound;

		// Test if this is the one asked for
		String sCheckPath = pPath[nLevel];
		RbtDebug.println("\t\tadd [" + sCheckPath + "] to path");

		Object args[] =
		{
			parent
		};
		Class signature[] =
		{
			RbtReflection.loadClass("java.lang.Object")
		};

		int nChildren = RbtReflection.invokeIntMethod("getChildCount", tree, args, signature);

		Class signature2[] =
		{
			signature[0],
			Integer.TYPE
		};
		for (int k = 0; k < nChildren; k++)
		{
			Object child;
			Object args2[] =
			{
				parent,
				new Integer(k)
			};

			child = RbtReflection.invokeMethod("getChild", tree, args2, signature2);

			String sNodeName = Image(child, tree);
			if (RbtDebug.DEBUG) 
				RbtDebug.println("\t\t\tSibling[" + sNodeName + "]");
			if (sCheckPath.equals(sNodeName))
			{
				// Save this one
				pElementsFound[nLevel] = child;

				if (nLevel >= (pPath.length - 1))
				{
					nFoundReply++;
				}
				else
				{
					nFoundReply = GetPathElement(pPath, pElementsFound, nLevel + 1, nFoundReply, nFind, tree, child);
				}

				// Stops as soon as enough matches are counted, leaving pElementsFound holding the
				// path of that match.
				if (nFoundReply >= nFind)
				{
					return nFoundReply;
				}
			}
		}

		return nFoundReply;
	}

	/**
	 * Description: Use path translation method of the Tree Class to convert path and
	 * index to an object on which to operate
	 */
	protected Object GetPath(Object tree /*in*/, String pPath/*in*/, int nIndex /*in*/)
	{
		if (RbtDebug.DEBUG)
			RbtDebug.println("\t\tGetPath from [" + pPath + "][" + nIndex + "]");
		
		Object root = RbtReflection.invokeMethod("getRoot", tree);

		// Each call to GetPathElement looks through the siblings, records the
		// matching object (within the allowed index) and then descends.
		// I need an array of strings, one for each element of the path.

		// Class CRecognitionInfo owns a method just for this purpose.
		String pathNames[] = CRecognitionInfo.SplitSelected(pPath, "->");
		int pathLength = pathNames.length;
		Object pElementsFound[] = new Object[pathLength];
		RbtDebug.println("\t\tpath length [" + pathNames.length + "]");

		if (pathLength >= 1)
		{
			// first find the root node(s) in the path
			if (root != null)
			{
				boolean bFoundRoot = false;
				// getRoot must return an array of root nodes; several roots may share a name.
				Object roots[] = (Object[]) root;

				for (int j = 0; j < roots.length; j++)
				{
					String sNodeName = Image(roots[j], tree);
					if (sNodeName.equals(pathNames[0]))
					{
						RbtDebug.println("\t\tadded Root to path");
						pElementsFound[0] = roots[j];

						boolean bLookingForAll = false;

						if (pathLength > 1)
						{

							// Now use the rest of the path to search
							// Pass array index, array, current level, found count, find count,
							// object
							int nFound = GetPathElement(pathNames, pElementsFound, 1, 0, nIndex, tree, roots[j]);

							// Too few matches under this root: the next equally named root is
							// tried.
							if (nFound < nIndex)
							{
								// problem
							}
							else
								bLookingForAll = true;
						}
						else
						{
							// A one-element path ignores nIndex and takes the first root with that
							// name.
							bLookingForAll = true;
						}
						if (!bLookingForAll)
						{
							RbtDebug.println("*** Didn't find [" + pPath + "][" + nIndex + "]");
							continue;
						}

						bFoundRoot = true;
						break;
					}
				}

				// With a null root nothing is searched, and the final check throws instead.
				if (!bFoundRoot)
				{
					throw new NoSuchElementException();
				}
			}
		}

		// Return the last element of the path; fail if it was not found.
		if ((pathLength >= 1) && (pElementsFound[pathLength - 1] == null))
		{
			throw new NoSuchElementException();
		}
		// When the split path is empty this index is -1 and throws ArrayIndexOutOfBoundsException.
		return ((pElementsFound[pathLength - 1]) );
	}

	public CompOpTree(CClassInfo cInfo, CClassInfo root)
	{
		super(cInfo, root);
		// -1 means no point is set, so UpdateRecInfo resolves the node from the stored path
		// instead.
		PointX = -1;
		PointY = -1;
	}

	/**
	 * Update the recognition data based on information in the remote object
	 */
	public void UpdateRecInfo(CRecognitionInfo rrec)
	{
		if (RbtDebug.DEBUG)
			RbtDebug.println("\tStart Tree specific RecInfo Update");
		super.UpdateRecInfo(rrec);

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tTree Pt [" + PointX + "," + PointY + "]");

		Object tree = cInfo.getProxyObject();
		Object node = null;

		// Zero coordinates count as a point here, though setPoint only converts points with both
		// coordinates above 0.
		if ((PointX >= 0) && (PointY >= 0))
		{
			Point p = new Point(PointX, PointY);

			// Get local path from pt
			Object args[] =
			{
				p
			};

			Class signature[] =
			{
				p.getClass()
			};

			node = RbtReflection.invokeMethod("getNodeAtPoint", tree, args, signature);

			if (node != null)
			{
				if (RbtDebug.DEBUG)
				{
					RbtDebug.println("\tnode is non-null");
					RbtDebug.println("\tNode " + node.toString());
				}

				// Set Selected from path
				StringBuffer sbSelected = new StringBuffer(128);
				int nIndex = PathImage(node, tree, sbSelected);
				rrec.SetSelectedItems(sbSelected.toString());
				rrec.SetSelectedIndex(nIndex);
				if (RbtDebug.DEBUG)
				{
					RbtDebug.println("\tSet Selected " + rrec.GetSelectedItems());
					RbtDebug.println("\tSet SelectedIndex " + rrec.GetSelectedIndex());
				}
			}
		}
		else
		{
			try
			{
				node = GetPath(tree, rrec.GetSelectedItems(), rrec.GetSelectedIndex());
			}
			catch(Throwable t)
			{

				// the path could not be resolved; continue without a node
				if(RbtDebug.DEBUG)
				{
					RbtDebug.println("*** Exception parsing tree node: " + t);
				}
				node = null;				
			}			
		}

		// Editable (flag 4)
		rrec.SetFlag(4,
			RbtReflection.invokeBooleanMethod("isEditable", tree));

		// Multi selected (flag 16) is True if more than one
		rrec.UnsetFlag(16);

		// The proxy is cast directly here and must implement IRbtTree, or this throws
		// ClassCastException.
		Object selected_nodes[] = ((IRbtTree)tree).getSelectedNodes();
		if (selected_nodes != null)
		{
			if (selected_nodes.length > 1)
			{
				rrec.SetFlag(16);
			}
		}

		// Expanded
		if (node != null)
		{
			Object args[] =
			{
				node
			};

			Class signature[] =
			{
				RbtReflection.loadClass("java.lang.Object")
			};

			// Expanded (flag 128)
			rrec.SetFlag(
				128,
				RbtReflection.invokeBooleanMethod("isExpanded", tree, args, signature));

			// Selected (flag 64)
			rrec.SetFlag(
				64,
				RbtReflection.invokeBooleanMethod("isSelected", tree, args, signature));

			// Leaf (flag 16777216) when the node has no children
			rrec.SetFlag(16777216, 
				RbtReflection.invokeIntMethod("getChildCount", tree, args, signature) == 0);
			
		}

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tDone Tree specific RecInfo update");
	}

	public RbtReplayAction GetReplayAction(CRecognitionInfo rrec, CReplayAction ract,
			CSqaStatus pStatus)
	{
		Object tree = cInfo.getProxyObject();
		Object node = null;

		if (tree != null)
		{
			// Not guarded: NoSuchElementException from GetPath propagates.
			node = GetPath(tree, rrec.GetSelectedItems(), rrec.GetSelectedIndex());

			Object object;

			// A recorded mouse action takes precedence over the value; otherwise values 0-4 map to
			// action masks and any other value is passed through.
			if ((ract != null) && (ract.nMouseAction != RbtReplayAction.MOUSE_NO_ACTION))
			{
				Object data[] =
				{
					node,
					ract.convert()
				};
				Class signature[] =
				{
					RbtReflection.loadClass("java.lang.Object"),
					RbtReplayAction.class
				};

				object = RbtReflection.invokeMethod("getReplayAction", tree, data, signature);
			}
			else
			{
				int mask = rrec.GetValue();

				switch (rrec.GetValue())
				{
					case 0 : // expand
						mask = IRbtTree.ACTION_EXPAND;
						break;
					case 1 : // collapse
						mask = IRbtTree.ACTION_COLLAPSE;
						break;
					case 2 : // select, extended when flag 16 is set
						if (rrec.GetFlag(16))
							mask = IRbtTree.ACTION_EXTENDSELECT;
						else
							mask = IRbtTree.ACTION_SELECT;
						break;
					case 3 : // deselect
						mask = IRbtTree.ACTION_DESELECT;
						break;
					case 4 : // double select: toggle expansion, select if not selected
						if (rrec.GetFlag(128))
							mask = IRbtTree.ACTION_COLLAPSE;
						else
							mask = IRbtTree.ACTION_EXPAND;

						if (!rrec.GetFlag(64))
							mask |= IRbtTree.ACTION_SELECT;
						break;
					default :
						mask = rrec.GetValue();
						break;
				}

				Object data[] =
				{
					node,
					new Integer(mask)
				};
				Class signature[] =
				{
					RbtReflection.loadClass("java.lang.Object"),
					Integer.TYPE
				};

				object = RbtReflection.invokeMethod("getReplayAction", tree, data, signature);
			}

			if (object != null)
			{
				pStatus.SetStatus(CSqaStatus.SQA_SUCCESS);
				return (RbtReplayAction) object;
			} 
		}

		pStatus.SetStatus(CSqaStatus.SQA_FAILURE);
		return null;
	}

	/**
	 * Description: Gets the ObjectData: the tree contents (visible nodes for script
	 * and type 1098, all nodes for type 1) or the paths of the selected nodes
	 * (type 1099).
	 */
	public boolean GetObjectData(
		CRecognitionInfo rrec,
		/* In Command flags */
		int nObjectDataType,
		/* output */
		StringBuffer buf,
		 /* recursive indent */
		int nLevel,
		boolean bScript)
	{

		// First test target object is valid
		Object tree = cInfo.getProxyObject();

		if (tree != null)
		{
			// Visible nodes only, but bForceFirst makes hidden roots' children still visited.
			// Roots are separated by CRLF with no trailing separator.
			if (bScript || (nObjectDataType == 1098))
			{
				if (bScript)
				{
					buf.append(rrec.RobotImage());
					buf.append("\r\n");
				}

				// visible contents
				Object start = RbtReflection.invokeMethod("getRoot", tree);
				if (start != null)
				{
					Object nodes[] = (Object[]) start;
					for (int k = 0; k < nodes.length; k++)
					{
						GetObjectDataContents(nodes[k], tree, buf, nLevel, true, true);
						if (k != (nodes.length - 1))
						{
							buf.append("\r\n");
						}
					}
				}
			}
			else if (nObjectDataType == 1)
			{ // full contents
				Object start = RbtReflection.invokeMethod("getRoot", tree);
				if (start != null)
				{
					Object nodes[] = (Object[]) start;
					for (int k = 0; k < nodes.length; k++)
					{
						GetObjectDataContents(nodes[k], tree, buf, nLevel, false, true);
						if (k != (nodes.length - 1))
						{
							buf.append("\r\n");
						}
					}
				}
			}
			else if (nObjectDataType == 1099)
			{
				// paths of the selected nodes
				Object selected = RbtReflection.invokeMethod("getSelectedNodes", tree);
				if (selected == null)
				{
					// No selection yields false and appends nothing.
					return false;
				}
				Object nodes[] = (Object[]) selected;
				for (int k = 0; k < nodes.length; k++)
				{
					int nIndex = PathImage(nodes[k], tree, buf);
					// Index 0 (root-only) and 1 (first match) are implied, e.g. "a->b\tIndex=2".
					if (nIndex > 1)
					{
						buf.append("\tIndex=");
						buf.append(nIndex);
					}
					if (k < (nodes.length - 1))
					{
						buf.append("\r\n");
					}
				}
			}
			else
			{
				// No other types supported
				if (RbtDebug.DEBUG)
					RbtDebug.println("*** Tree ObjectData; What is this???");

				return false;
			}
			return true;
		}

		return false;
	}

	/**
	 * Screen coordinates become control-local by subtracting the screen rectangle origin. Example:
	 * (120,80) with the origin at (100,50) gives (20,30). Points with a coordinate at or below 0,
	 * and origins with both coordinates at or below 0, are stored as given.
	 */
	public void setPoint(int x, int y)
	{
		PointX = x;
		PointY = y;

		// Convert the point to a local point
		if((PointX > 0) && (PointY > 0))
		{
			Object res = RbtReflection.invokeMethod("getScreenRectangle", cInfo.getProxyObject());
			if(res != null)
			{
				Rectangle rect = (Rectangle)res;
				if((rect.x > 0) || (rect.y > 0))
				{
					PointX -= rect.x;
					PointY -= rect.y;								
				}
			}
		}
	}

	/**
	 * Path matching compares these cleaned images on both sides, so recorded paths must use the
	 * cleaned form.
	 */
	protected String Image(Object proxy, Object tree)
	{
		Object args[] =
		{
			proxy
		};
		Class signature[] =
		{
			RbtReflection.loadClass("java.lang.Object")
		};

		// get the node image
		String res = RbtReflection.invokeStringMethod("getNodeImage", tree, args, signature);
		
		return ProxyUtilities.getCleanString(res);		
	}

	/**
	 * Writes one node per line, indented by nLevel tabs; level 0 has no leading line break. A
	 * hidden node is left out, but when forced its children are still written one level deeper.
	 */
	protected void GetObjectDataContents(
		Object proxy, /* to another proxy */
		Object tree,	 /* to the tree */
		StringBuffer pszContents, /* out */
		int nLevel, /* recursive indent */
		boolean bOnlyVisible,	 /* only serialize visible stuff */
		boolean bForceFirst)	 /* look at the children even if this node is not visible */
	{
		boolean bValid = false;		// assume this is invalid

		Class cls_proxy = RbtReflection.loadClass("java.lang.Object");

		if (bOnlyVisible)
		{
			Object args[] =
			{
				proxy
			};
			Class signature[] =
			{
				cls_proxy
			};
			if (RbtReflection.invokeBooleanMethod("isVisible", tree, args, signature))
			{
				bValid = true;
			}
		}
		else
		{
			bValid = true;
		}

		if (bValid)
		{ // I'm valid. Add me to the list
			if (nLevel > 0)
			{
				pszContents.append("\r\n");
				pszContents.append(RobotLiterals.tabs(nLevel));
			}
			pszContents.append(Image(proxy, tree));
		}

		if (bValid || bForceFirst)
		 // Only look for children if I'm valid, or force is on.
		{

			Object args[] =
			{
				proxy
			};
			Class signature[] =
			{
				cls_proxy
			};
			int nChildren = RbtReflection.invokeIntMethod("getChildCount", tree, args, signature);

			// Check each of them
			for (int k = 0; k < nChildren; k++)
			{
				Object child;
				Object args2[] =
				{
					proxy,
					new Integer(k)
				};
				Class signature2[] =
				{
					cls_proxy,
					Integer.TYPE
				};

				child = RbtReflection.invokeMethod("getChild", tree, args2, signature2);

				if (child != null)
				{
					// Get the child data recursively; children are never forced.
					GetObjectDataContents(child, tree, pszContents, nLevel + 1, bOnlyVisible, false);
				}
			}
		} // bValid
	} 																								
	/**
	 * Description: Translate the given path and index to a tree item, then try to set
	 * its state to the value phrase
	 */
	public void SetObjectState(CRecognitionInfo rrec /*in*/) 
	{
		if (RbtDebug.DEBUG)
			RbtDebug.println("\tStart SetObjectState for a Tree");

		Object tree = cInfo.getProxyObject();
		if (tree != null)
		{
			Object node = GetPath(tree, rrec.GetSelectedItems(), rrec.GetSelectedIndex());

			Object args[] =
			{
				node
			};
			Class signature[] =
			{
				RbtReflection.loadClass("java.lang.Object")
			};

			if (RbtDebug.DEBUG)
			{
				RbtDebug.println(
					"\tOp[" + rrec.GetValue() + "] on Path[" + PathImage(node, tree) + "]");
			}
			
			try
			{
				switch (rrec.GetValue())
				{
					case 0 : // expand
						{
							RbtReflection.invokeMethod("expandNode", tree, args, signature);
						}
						break;
					case 1 : // collapse
						{
							RbtReflection.invokeMethod("collapseNode", tree, args, signature);
						}
						break;
					case 2 : // select
					{
						// Without flag 16, select replaces the whole selection.
						if (!rrec.GetFlag(16))
						{ // Deselect all unless extending the selection.
							RbtReflection.invokeMethod("clearSelections", tree);
						}

						RbtReflection.invokeMethod("selectNode", tree, args, signature);
					}
						break;
					case 3 : // deselect
						{
							RbtReflection.invokeMethod("deselectNode", tree, args, signature);
						}
						break;
					case 4 : // double select
						{
							// Unlike replay, double select reads the live expanded and selected
							// state, not the recorded flags.
							if (RbtReflection.invokeBooleanMethod("isExpanded", tree, args, signature))
							{
								RbtReflection.invokeMethod("collapseNode", tree, args, signature);
							}
							else
							{
								RbtReflection.invokeMethod("expandNode", tree, args, signature);
							}

							if (!RbtReflection.invokeBooleanMethod("isSelected", tree, args, signature))
							{
								RbtReflection.invokeMethod("selectNode", tree, args, signature);
							}

						}
						break;
				}
			}
			catch (Throwable t)
			{
				RbtDebug.println("*** Tree.SetObjectState exception["+t+"]");				
			}
		}

		if (RbtDebug.DEBUG)
			RbtDebug.println("\tDone SetObjectState for a Tree");
	}

	/**
	 * Returns the path of the given node, which includes all parent nodes (root to
	 * node).
	 */
	protected Object[] getNodePath(Object newNode, Object tree)
	{
		int pathLength = 0;
		Object currentNode = newNode;
		Class nodeCls = RbtReflection.loadClass("java.lang.Object");

		while (currentNode != null)
		{
			Object data[] =
			{
				currentNode
			};
			Class signature[] =
			{
				nodeCls
			};
			pathLength++;
			currentNode = RbtReflection.invokeMethod("getParent", tree, data, signature);
		}

		Object toret[] = new Object[pathLength];



		currentNode = newNode;

		while (currentNode != null)
		{
			Object args[] =
			{
				currentNode
			};
			Class signature[] =
			{
				nodeCls
			};
			toret[--pathLength] = currentNode;
			currentNode = RbtReflection.invokeMethod("getParent", tree, args, signature);
		}

		return toret;
	}

}
