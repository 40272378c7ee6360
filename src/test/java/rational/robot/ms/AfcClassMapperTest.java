/*
 * Checks what JavaClassMapper.GetCompInfo settles on for AFC objects: the component, its proxy and
 * its robot command. A host resolves to its root. A popup resolves to its launcher's menu, looked
 * up through the menu's superclass. When the launcher has no menu, the popup itself is kept with a
 * container proxy.
 */
package rational.robot.ms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.ms.ui.AwtUIHost;
import com.ms.ui.UIComponent;
import com.ms.ui.UIMenuLauncher;
import com.ms.ui.UIMenuList;
import com.ms.ui.UIPopup;

import rational.robot.CClassInfo;
import rational.robot.JavaClassMapper;
import rational.robot.awt.AwtContainerProxy;
import rational.robot.awt.AwtPopupMenuProxy;

/** How JavaClassMapper.GetCompInfo resolves AFC hosts (type 32) and popups (type 34) */
class AfcClassMapperTest {
	@Test
	void aHostIsProxiedAsItsRoot() {
		AwtUIHost host = new AwtUIHost();
		CClassInfo ci = JavaClassMapper.GetCompInfo(host);
		assertSame(host.getRoot(), ci.getComponent());
		assertTrue(ci.getProxyObject() instanceof AwtContainerProxy);
		assertEquals(0, ci.getRobotCommand());
	}

	@Test
	void aPopupIsItsLaunchersMenuMappedByTheMenusSuperclass() {
		// The empty braces make an anonymous subclass, so the superclass looked up is UIMenuList,
		// which gives command 20. The plain UIMenuList below looks up its own superclass, which
		// has no mapping and gives 0.
		UIMenuList menu = new UIMenuList() {};
		CClassInfo ci = JavaClassMapper.GetCompInfo(popup(menu));
		assertSame(menu, ci.getComponent());
		assertTrue(ci.getProxyObject() instanceof AwtPopupMenuProxy);
		assertEquals(20, ci.getRobotCommand());

		UIMenuList plain = new UIMenuList();
		ci = JavaClassMapper.GetCompInfo(popup(plain));
		assertSame(plain, ci.getComponent());
		assertEquals(0, ci.getRobotCommand(), "a UIMenuList's superclass is not mapped");
	}

	@Test
	void aPopupWhoseLauncherHasNoMenuStaysAPopup() {
		UIPopup popup = new UIPopup(new NoMenuLauncher());
		CClassInfo ci = JavaClassMapper.GetCompInfo(popup);
		assertSame(popup, ci.getComponent());
		assertTrue(ci.getProxyObject() instanceof AwtContainerProxy);
		assertEquals(0, ci.getRobotCommand());
	}

	/**
	 * A launcher whose getMenu returns null, so the popup has no menu to resolve to.
	 */
	public static class NoMenuLauncher extends UIMenuLauncher {
		public NoMenuLauncher() {
			super(new UIMenuList());
		}

		public Object getMenu() {
			return null;
		}
	}

	/** A popup over the menu, opened by a launcher inside a container */
	static UIPopup popup(UIMenuList menu) {
		UIMenuLauncher launcher = new UIMenuLauncher(menu);
		// Gives the launcher a parent container before the popup is built over it.
		new UIComponent().add(launcher);
		return new UIPopup(launcher);
	}
}
