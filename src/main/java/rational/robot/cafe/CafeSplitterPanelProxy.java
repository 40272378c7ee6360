package rational.robot.cafe;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import rational.robot.awt.AwtContainerProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtSplitPane;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

/**
 * Proxy class for CAFE&reg; SplitterPanel objects. Supports single splitters
 * as well as nested splitters with three or four panels. The child members
 * differ depending on which splitter configuration is encountered.
 */
public class CafeSplitterPanelProxy extends AwtContainerProxy implements IRbtBase, IRbtContainer, IRbtSplitPane {
	/**
	 * Used to differentiate among single-splitter objects where multiple
	 * proxies will be dealing with the same instances of the object. Only one
	 * splitter can be manipulated at a time.
	 */
	static protected int g_nActiveSplitter = 0;
	int m_nSplitterType = 0;
	Vector children = null;

	/**
	 * Splitter types as defined in the CAFE&reg; component library.
	 */
	protected static final int SPLIT_NONE = 0;
	/**
	 * These all start equal to SPLIT_NONE and are filled in by reflection on the first
	 * setSplitterType call. Until then every type comparison matches, so call setSplitterType
	 * before testing m_nSplitterType.
	 */
	public static int SPLIT_VERTICAL = SPLIT_NONE;
	public static int SPLIT_HORIZONTAL = SPLIT_NONE;
	public static int SPLIT_BOTH = SPLIT_NONE;
	public static int SPLIT_BOTH_V = SPLIT_NONE;
	// 3-panel splitters:
	public static int SPLIT3_LEFT = SPLIT_NONE;
	public static int SPLIT3_RIGHT = SPLIT_NONE;
	public static int SPLIT3_TOP = SPLIT_NONE;
	public static int SPLIT3_BOTTOM = SPLIT_NONE;

	/**
	 * Return the child component at the specified index. Based on the splitter
	 * type, the appropriate child will be chosen. Lower numbers identify panels
	 * that are left of or above the others.
	 * 
	 * @param item
	 *            index of desired child
	 */
	public Object getChild(int item) {
		this.setChildren();
		// Out-of-range indexes at or above the size give null. Indexes shift when a panel has no
		// component, because addChild skips null components.
		if (item < this.children.size())
			return this.children.elementAt(item);
		return null;
	}

	/**
	 * Store the index of the splitter which will be manipulated so that the
	 * same splitter's values will be returned while the mouse is dragged.
	 * 
	 * @param point
	 *            location on the screen where a click was performed
	 */
	protected void setActiveSplitter(Point point) {
		// Reset on every press, so a click outside any inner splitter region selects the outer
		// splitter.
		g_nActiveSplitter = 0;
		if (point != null && m_nSplitterType != SPLIT_NONE && m_nSplitterType != SPLIT_HORIZONTAL
				&& m_nSplitterType != SPLIT_VERTICAL) {
			Rectangle r;
			if (m_nSplitterType == SPLIT3_TOP) {
				r = getScreenRectangle(this.getPanel("TopLeft"));
				if (point.x > r.x + r.width && point.y < r.y + r.height)
					g_nActiveSplitter = 1;
			} else if (m_nSplitterType == SPLIT3_BOTTOM) {
				r = getScreenRectangle(this.getPanel("BottomLeft"));
				if (point.x > r.x + r.width && point.y >= r.y)
					g_nActiveSplitter = 1;
			} else if (m_nSplitterType == SPLIT3_LEFT) {
				r = getScreenRectangle(this.getPanel("TopLeft"));
				if (point.x < r.x + r.width && point.y > r.y + r.height)
					g_nActiveSplitter = 1;
			} else if (m_nSplitterType == SPLIT3_RIGHT) {
				r = getScreenRectangle(this.getPanel("TopRight"));
				if (point.x > r.x && point.y > r.y + r.height)
					g_nActiveSplitter = 1;
			}
			// one or both splitters could be active
			else if (m_nSplitterType == SPLIT_BOTH) {
				r = getScreenRectangle(this.getPanel("TopLeft"));
				Rectangle w = getScreenRectangle(this.getPanel("BottomLeft"));
				// Above the bottom edge of TopLeft means the inner splitter in the top half (1).
				// Below the top of BottomLeft means the bottom half (2). Between the two means the
				// outer splitter stays active (0).
				if (point.y < r.y + r.height)
					g_nActiveSplitter = 1;
				else if (point.y > w.y)
					g_nActiveSplitter = 2;
			} else if (m_nSplitterType == SPLIT_BOTH_V) {
				r = getScreenRectangle(this.getPanel("TopLeft"));
				Rectangle w = getScreenRectangle(this.getPanel("TopRight"));
				if (point.x < r.x + r.width)
					g_nActiveSplitter = 1;
				else if (point.x > w.x)
					g_nActiveSplitter = 2;
			}
		}
		this.Debug("\tsetActiveSplitter[" + g_nActiveSplitter + "]");
	}

	/**
	 * Set up a mouse drag action between two screen locations.
	 * 
	 * @param point1
	 *            the screen location to press the mouse down.
	 * @param point2
	 *            the screen location to release the mouse.
	 */
	protected RbtReplayAction replayDrag(Point point1, Point point2) {
		RbtReplayAction action = new RbtReplayAction();
		try {
			// Any failure here is swallowed, and the action is still returned with its delay and
			// non-partial flag set.
			action.setMouseAction(RbtReplayAction.MOUSE_DRAG, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, point1, point2);
		} catch (Throwable t) {
		}
		action.setDelay(100);
		action.setPartialAction(false);
		return action;
	}

	/**
	 * Constructor for CafeSplitterPanelProxy.
	 */
	public CafeSplitterPanelProxy() {
		super();
		this.m_nSplitterType = SPLIT_NONE;
		this.children = null;
	}

	/**
	 * Determine the type of splitter this object represents.
	 */
	protected void setSplitterType() {
		// A type that resolves to SPLIT_NONE is not cached, so it is queried again on every call.
		if (this.m_nSplitterType == SPLIT_NONE) {
			// The constants are static, so they are read from the first object only and then
			// reused by all instances.
			if (SPLIT_VERTICAL == SPLIT_NONE) {
				SPLIT_VERTICAL = RbtReflection.getIntField("SPLIT_VERTICAL", this.theObject);
				SPLIT_HORIZONTAL = RbtReflection.getIntField("SPLIT_HORIZONTAL", this.theObject);
				SPLIT_BOTH = RbtReflection.getIntField("SPLIT_BOTH", this.theObject);
				SPLIT_BOTH_V = RbtReflection.getIntField("SPLIT_BOTH_V", this.theObject);
				SPLIT3_LEFT = RbtReflection.getIntField("SPLIT3_LEFT", this.theObject);
				SPLIT3_RIGHT = RbtReflection.getIntField("SPLIT3_RIGHT", this.theObject);
				SPLIT3_TOP = RbtReflection.getIntField("SPLIT3_TOP", this.theObject);
				SPLIT3_BOTTOM = RbtReflection.getIntField("SPLIT3_BOTTOM", this.theObject);
			}
			int type = RbtReflection.invokeIntMethod("getSplitType", this.theObject);
			this.m_nSplitterType = type;
			Object subObject = null;
			// A splitter whose left and/or right panel is itself a horizontal splitter becomes a
			// 3-panel or 4-panel type. Left only gives SPLIT3_LEFT, right only gives SPLIT3_RIGHT,
			// and both give SPLIT_BOTH_V.
			if (type == SPLIT_VERTICAL) {
				subObject = RbtReflection.invokeMethod("getLeftPanel", this.theObject);
				type = RbtReflection.invokeIntMethod("getSplitType", subObject);
				if (type == SPLIT_HORIZONTAL)
					this.m_nSplitterType = SPLIT3_LEFT;
				subObject = RbtReflection.invokeMethod("getRightPanel", this.theObject);
				type = RbtReflection.invokeIntMethod("getSplitType", subObject);
				if (type == SPLIT_HORIZONTAL) {
					if (this.m_nSplitterType == SPLIT3_LEFT)
						this.m_nSplitterType = SPLIT_BOTH_V;
					else
						this.m_nSplitterType = SPLIT3_RIGHT;
				}
			} else if (type == SPLIT_HORIZONTAL) {
				subObject = RbtReflection.invokeMethod("getTopPanel", this.theObject);
				type = RbtReflection.invokeIntMethod("getSplitType", subObject);
				if (type == SPLIT_VERTICAL)
					this.m_nSplitterType = SPLIT3_TOP;
				subObject = RbtReflection.invokeMethod("getBottomPanel", this.theObject);
				type = RbtReflection.invokeIntMethod("getSplitType", subObject);
				if (type == SPLIT_VERTICAL) {
					if (this.m_nSplitterType == SPLIT3_TOP)
						this.m_nSplitterType = SPLIT_BOTH;
					else
						this.m_nSplitterType = SPLIT3_BOTTOM;
				}
			}
		}
	}

	/**
	 * Return the count of children for this object. Delegate to the setChildren
	 * method to be sure that the child array has been filled in.
	 */
	public int getChildCount() {
		this.setChildren();
		return this.children.size();
	}

	/**
	 * Return the number of splitters which this object has. Based on the split
	 * value obtained from the underlying CAFE&reg; object.
	 */
	public int getSplitterCount() {
		this.setSplitterType();
		int count = 0;
		if (this.m_nSplitterType == SPLIT_VERTICAL || this.m_nSplitterType == SPLIT_HORIZONTAL) {
			count = 1;
		} else if (this.m_nSplitterType == SPLIT_BOTH || this.m_nSplitterType == SPLIT_BOTH_V) {
			// The outer splitter plus one inner splitter in each half.
			count = 3;
		} else if (this.m_nSplitterType == SPLIT3_LEFT || this.m_nSplitterType == SPLIT3_RIGHT
				|| this.m_nSplitterType == SPLIT3_TOP || this.m_nSplitterType == SPLIT3_BOTTOM) {
			count = 2;
		}
		return count;
	}

	/**
	 * Initialize the Vector of children for this object. Based on the splitter
	 * type encountered, the sub-panels will be enumerated in left-to-right or
	 * top-to-bottom order.
	 */
	protected void setChildren() {
		this.setSplitterType();

		// The list is built only once. Later changes to the panels are not reflected.
		if (this.children == null) {
			this.children = new Vector();

			if (this.m_nSplitterType == SPLIT_NONE) {
				// Passing int.class lets reflection find the primitive getComponent(int) signature
				// rather than one taking Integer.
				Object[] params = new Object[] { new Integer(0) };
				Class[] pclasses = new Class[] { int.class };
				Object component = RbtReflection.invokeMethod("getComponent", this.theObject, params, pclasses);
				if (component != null) {
					this.children.addElement(component);
				}
			} else {
				if (this.m_nSplitterType == SPLIT_VERTICAL) {
					this.addChild("Left");
					this.addChild("Right");
				} else if (this.m_nSplitterType == SPLIT_HORIZONTAL) {
					this.addChild("Top");
					this.addChild("Bottom");
				} else if (this.m_nSplitterType == SPLIT_BOTH || this.m_nSplitterType == SPLIT_BOTH_V) {
					this.addChild("TopLeft");
					this.addChild("TopRight");
					this.addChild("BottomLeft");
					this.addChild("BottomRight");
				} else if (this.m_nSplitterType == SPLIT3_LEFT) {
					this.addChild("TopLeft");
					this.addChild("BottomLeft");
					this.addChild("Right");
				} else if (this.m_nSplitterType == SPLIT3_RIGHT) {
					this.addChild("Left");
					this.addChild("TopRight");
					this.addChild("BottomRight");
				} else if (this.m_nSplitterType == SPLIT3_TOP) {
					this.addChild("TopLeft");
					this.addChild("TopRight");
					this.addChild("Bottom");
				} else if (this.m_nSplitterType == SPLIT3_BOTTOM) {
					this.addChild("Top");
					this.addChild("BottomLeft");
					this.addChild("BottomRight");
				}
			}
		}
	}

	/**
	 * Debug output hook; does nothing.
	 */
	protected void Debug(String str) {
	}

	/**
	 * Retrieve a sub-panel of this object and add its first component to the
	 * child list. Expects the panel name in the form used by the CAFE panel
	 * getters (e.g. Left, Right, TopLeft, BottomRight, etc.)
	 */
	protected void addChild(String str) {
		// Only component 0 of each panel is exposed as a child.
		Object panel = RbtReflection.invokeMethod("get" + str + "Panel", this.theObject);
		Object[] params = new Object[] { new Integer(0) };
		Class[] pclasses = new Class[] { int.class };
		Object component = RbtReflection.invokeMethod("getComponent", panel, params, pclasses);
		if (component != null) {
			this.children.addElement(component);
		}
	}

	/**
	 * Extract the height of the panel represented by the given string
	 * identifier.
	 */
	protected int getHeight(String str) {
		Object size = RbtReflection.invokeMethod("getSize", this.getPanel(str));
		int height = 0;
		if (size != null) {
			height = ((Dimension) size).height;
		}
		return height;
	}

	/**
	 * Compute the height the panel would have with the splitter at the given
	 * screen point.
	 * 
	 * @param str
	 *            panel name (e.g. Top, TopLeft)
	 * @param point
	 *            point on screen where the mouse is
	 */
	protected int getHeight(String str, Point point) {
		Object location = RbtReflection.invokeMethod("getLocationOnScreen", this.getPanel(str));
		int height = 0;
		if (location != null) {
			Point p2 = (Point) location;
			// The mouse sits in the middle of the gap, so half the gap is subtracted. Example:
			// panel top at 200, mouse at 350, gap 6 gives 350 - 200 - 3 = 147.
			height = point.y - p2.y - this.getSplitSize(true) / 2;
		}
		return height;
	}

	/**
	 * Return the gap height or width of the splitter in pixels.
	 */
	protected int getSplitSize(boolean vertical) {
		if (vertical) {
			return RbtReflection.invokeIntMethod("iGapHeight", this.theObject);
		} else {
			return RbtReflection.invokeIntMethod("iGapWidth", this.theObject);
		}
	}

	/**
	 * Build a drag action that sets the height of the panel represented by the
	 * given string identifier.
	 */
	protected RbtReplayAction setHeight(String str, int newHeight) {
		Object panel = RbtReflection.invokeMethod("get" + str + "Panel", this.theObject);
		Point screenPoint = ProxyUtilities.getPointOnScreen(panel);
		Point newPoint = new Point(screenPoint);
		// The panel variable is reused to hold the size. If the size is null, both points stay
		// equal and the drag has zero length.
		panel = RbtReflection.invokeMethod("getSize", panel);
		if (panel != null) {
			Dimension dimension = (Dimension) panel;
			// The press lands 2 pixels below the panel's bottom, inside the gap, at mid-width.
			// Example: y 100, height 150, new height 200 gives a press at y 252 and a release at y
			// 302.
			screenPoint.y += dimension.height + 2;
			screenPoint.x += dimension.width / 2;
			newPoint.y += newHeight + 2;
			newPoint.x = screenPoint.x;
		}
		return this.replayDrag(screenPoint, newPoint);
	}

	/**
	 * Calculate the value of the requested splitter. Based on the index, a
	 * sub-panel such as TopLeft or BottomLeft will be used and its height or
	 * width retrieved.
	 * 
	 * @param item
	 *            index of splitter
	 */
	public int getSplitterValue(int item) {
		int value = 0;
		this.setSplitterType();
		boolean allowDynamic = RbtReflection.invokeBooleanMethod("isAllowDynamicMoving", this.theObject);
		RbtState state = RbtState.getState();
		boolean pressed = (state.getEventState() == RbtState.EVENTSTATE_PREDOWN);
		boolean dragged = (state.getEventState() == RbtState.EVENTSTATE_PREUP);
		Point point = state.getScreenLocation();
		// The active splitter is recorded only on the item-0 query at press time.
		if (allowDynamic == false && pressed && item == 0) {
			this.setActiveSplitter(point);
		}
		// While the drag is pending, only the active splitter's value comes from the mouse
		// position. All others use the current panel sizes.
		if (allowDynamic == false && dragged && point != null && item == g_nActiveSplitter) {
			if (this.m_nSplitterType == SPLIT_HORIZONTAL) {
				value = this.getHeight("Top", point);
			} else if (this.m_nSplitterType == SPLIT_VERTICAL) {
				value = this.getWidth("Left", point);
			} else if (this.m_nSplitterType == SPLIT_BOTH || this.m_nSplitterType == SPLIT3_TOP
					|| this.m_nSplitterType == SPLIT3_BOTTOM) {
				if (item == 0) {
					value = this.getHeight("TopLeft", point);
				} else {
					// SPLIT3_BOTTOM has no inner splitter in its top half, so its item 1 is the
					// BottomLeft width.
					if (item == 1 && this.m_nSplitterType != SPLIT3_BOTTOM) {
						value = this.getWidth("TopLeft", point);
					} else {
						value = this.getWidth("BottomLeft", point);
					}
				}
			} else if (this.m_nSplitterType == SPLIT_BOTH_V || this.m_nSplitterType == SPLIT3_LEFT
					|| this.m_nSplitterType == SPLIT3_RIGHT) {
				if (item == 0) {
					value = this.getWidth("TopLeft", point);
				} else {
					// SPLIT3_RIGHT has no inner splitter on its left, so its item 1 is the
					// TopRight height.
					if (item == 1 && this.m_nSplitterType != SPLIT3_RIGHT) {
						value = this.getHeight("TopLeft", point);
					} else {
						value = this.getHeight("TopRight", point);
					}
				}
			}
		} else {
			if (this.m_nSplitterType == SPLIT_HORIZONTAL) {
				value = this.getHeight("Top");
			} else if (this.m_nSplitterType == SPLIT_VERTICAL) {
				value = this.getWidth("Left");
			} else if (this.m_nSplitterType == SPLIT_BOTH || this.m_nSplitterType == SPLIT3_TOP
					|| this.m_nSplitterType == SPLIT3_BOTTOM) {
				if (item == 0) {
					value = this.getHeight("TopLeft");
				} else {
					if (item == 1 && this.m_nSplitterType != SPLIT3_BOTTOM) {
						value = this.getWidth("TopLeft");
					} else {
						value = this.getWidth("BottomLeft");
					}
				}
			} else if (this.m_nSplitterType == SPLIT_BOTH_V || this.m_nSplitterType == SPLIT3_LEFT
					|| this.m_nSplitterType == SPLIT3_RIGHT) {
				if (item == 0) {
					value = this.getWidth("TopLeft");
				} else {
					if (item == 1 && this.m_nSplitterType != SPLIT3_RIGHT) {
						value = this.getHeight("TopLeft");
					} else {
						value = this.getHeight("TopRight");
					}
				}
			}
		}
		return value;
	}

	/**
	 * Does nothing; splitter changes are replayed through getReplayAction.
	 * 
	 * @param item
	 *            index of splitter
	 * @param value
	 *            new height or width
	 */
	public void setSplitterValue(int item, int value) {
	}

	/**
	 * Get the sub-panel identified by the given string.
	 * 
	 * @param str
	 *            name of sub-panel
	 */
	protected Object getPanel(String str) {
		// Builds the getter name, for example "TopLeft" becomes getTopLeftPanel.
		return RbtReflection.invokeMethod("get" + str + "Panel", this.theObject);
	}

	/**
	 * Retrieve the width of the panel represented by the given string
	 * identifier.
	 */
	protected int getWidth(String str) {
		Object size = RbtReflection.invokeMethod("getSize", this.getPanel(str));
		int width = 0;
		if (size != null) {
			width = ((Dimension) size).width;
		}
		return width;
	}

	/**
	 * Compute the width the panel would have with the splitter at the given
	 * screen point.
	 * 
	 * @param str
	 *            panel name (e.g. Left, TopLeft)
	 * @param point
	 *            point on screen where the mouse is
	 */
	protected int getWidth(String str, Point point) {
		Object location = RbtReflection.invokeMethod("getLocationOnScreen", this.getPanel(str));
		int width = 0;
		if (location != null) {
			Point p2 = (Point) location;
			// Example: panel left at 50, mouse at 260, gap 4 gives 260 - 50 - 2 = 208.
			width = point.x - p2.x - this.getSplitSize(false) / 2;
		}
		return width;
	}

	/**
	 * Build a drag action that sets the width of the panel represented by the
	 * given string identifier.
	 */
	protected RbtReplayAction setWidth(String str, int newWidth) {
		Object panel = RbtReflection.invokeMethod("get" + str + "Panel", this.theObject);
		Point screenPoint = ProxyUtilities.getPointOnScreen(panel);
		Point newPoint = new Point(screenPoint);
		panel = RbtReflection.invokeMethod("getSize", panel);
		if (panel != null) {
			Dimension dimension = (Dimension) panel;
			screenPoint.y += dimension.height / 2;
			// The press lands 2 pixels right of the panel's right edge at mid-height. The release
			// is at origin plus newWidth plus 2 on the same row.
			screenPoint.x += dimension.width + 2;
			newPoint.y = screenPoint.y;
			newPoint.x += newWidth + 2;
		}
		return this.replayDrag(screenPoint, newPoint);
	}

	/**
	 * Determine the orientation of the requested splitter. Defaults to
	 * horizontal when the splitter type is not recognized.
	 * 
	 * @param item
	 *            index of splitter
	 */
	public boolean isHorizontal(int item) {
		// Unrecognised types, including SPLIT_NONE, report horizontal. Horizontal here means the
		// splitter value is a panel height.
		boolean result = true;
		this.setSplitterType();
		if (this.m_nSplitterType == SPLIT_HORIZONTAL) {
			result = true;
		} else if (this.m_nSplitterType == SPLIT_VERTICAL) {
			result = false;
		} else if (this.m_nSplitterType == SPLIT_BOTH || this.m_nSplitterType == SPLIT3_TOP
				|| this.m_nSplitterType == SPLIT3_BOTTOM) {
			if (item == 0) {
				// splitting TopLeft from BottomLeft
				result = true;
			} else {
				result = false;
			}
		} else if (this.m_nSplitterType == SPLIT_BOTH_V || this.m_nSplitterType == SPLIT3_LEFT
				|| this.m_nSplitterType == SPLIT3_RIGHT) {
			if (item == 0) {
				// splitting TopLeft from TopRight
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Get the Component's screen location and size, then return a Rectangle.
	 */
	public Rectangle getScreenRectangle(Object obj) {
		Object location = RbtReflection.invokeMethod("getLocationOnScreen", obj);
		Rectangle rect = null;
		if (location != null) {
			Object size = RbtReflection.invokeMethod("getSize", obj);
			if (size != null) {
				Point point = (Point) location;
				Dimension d = (Dimension) size;
				rect = new Rectangle(point.x, point.y, d.width, d.height);
			}
		}
		return rect;
	}

	/**
	 * Generate a replay action. For horizontal splitters, set the height of the
	 * Top or TopLeft panel. For vertical splitters, set the width of the Left
	 * or TopLeft panel.
	 */
	public RbtReplayAction getReplayAction(int value, int item) {
		// Note the argument order (value, item), reversed from getSplitterValue. Returns null when
		// the type matches no known splitter.
		RbtReplayAction replay = null;
		this.setSplitterType();
		if (this.m_nSplitterType == SPLIT_HORIZONTAL) {
			replay = this.setHeight("Top", value);
		} else if (this.m_nSplitterType == SPLIT_VERTICAL) {
			replay = this.setWidth("Left", value);
		} else if (this.m_nSplitterType == SPLIT_BOTH || this.m_nSplitterType == SPLIT3_TOP
				|| this.m_nSplitterType == SPLIT3_BOTTOM) {
			if (item == 0) {
				replay = this.setHeight("TopLeft", value);
			} else {
				if (item == 1 && this.m_nSplitterType != SPLIT3_BOTTOM) {
					replay = this.setWidth("TopLeft", value);
				} else {
					replay = this.setWidth("BottomLeft", value);
				}
			}
		} else if (this.m_nSplitterType == SPLIT_BOTH_V || this.m_nSplitterType == SPLIT3_LEFT
				|| this.m_nSplitterType == SPLIT3_RIGHT) {
			if (item == 0) {
				replay = this.setWidth("TopLeft", value);
			} else {
				if (item == 1 && this.m_nSplitterType != SPLIT3_RIGHT) {
					replay = this.setHeight("TopLeft", value);
				} else {
					replay = this.setHeight("TopRight", value);
				}
			}
		}
		return replay;
	}
}
