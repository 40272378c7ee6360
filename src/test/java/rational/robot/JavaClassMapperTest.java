/*
 * GetCompInfo gives an object the robot command and proxy of its nearest mapped class. Mappings
 * added through SunJavaSpy.AddClassToClassMap are seen by later GetCompInfo calls. The nested
 * subclasses exist only here, so mapping them leaves the classes other tests look up unchanged.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Scrollbar;
import java.awt.TextArea;

import org.junit.jupiter.api.Test;

import rational.robot.awt.AwtButtonProxy;
import rational.robot.awt.AwtContainerProxy;
import rational.robot.awt.AwtLabelProxy;
import rational.robot.awt.AwtListProxy;
import rational.robot.openapi.IRbtScrollBar;
import rational.robot.sun.SunJavaSpy;

class JavaClassMapperTest {
	public static class FancyButton extends Button {
	}

	public static class ItemStrip extends Canvas {
	}

	public static class Notes extends TextArea {
	}

	public static class Level extends Scrollbar {
	}

	@Test
	void anUnmappedClassTakesItsNearestMappedSuperclass() {
		// FancyButton has no entry of its own, so it takes Button's: command 1 and AwtButtonProxy.
		CClassInfo ci = JavaClassMapper.GetCompInfo(new FancyButton());
		assertEquals(1, ci.getRobotCommand());
		assertTrue(ci.getProxyObject() instanceof AwtButtonProxy);
	}

	@Test
	void anObjectWithNoMappedAncestorIsAContainer() {
		// Object has no mapped ancestor, so it falls back to command 0 with AwtContainerProxy.
		CClassInfo ci = JavaClassMapper.GetCompInfo(new Object());
		assertEquals(0, ci.getRobotCommand());
		assertTrue(ci.getProxyObject() instanceof AwtContainerProxy);
	}

	@Test
	void addClassToClassMapTakesTheClassEqualsProxyForm() {
		CSqaStatus status = new CSqaStatus();
		// Spaces around the '=' are accepted; the named proxy replaces whatever ItemStrip would
		// take from Canvas.
		new SunJavaSpy().AddClassToClassMap(new StringClass(ItemStrip.class.getName() + " = rational.robot.awt.AwtListProxy"), 9, status, 0);
		assertEquals(CSqaStatus.SQA_SUCCESS, status.GetStatus());

		CClassInfo ci = JavaClassMapper.GetCompInfo(new ItemStrip());
		assertEquals(9, ci.getRobotCommand());
		assertTrue(ci.getProxyObject() instanceof AwtListProxy);
	}

	@Test
	void addClassToClassMapWithoutAProxyTakesTheDefaultProxyOfTheType() {
		CSqaStatus status = new CSqaStatus();
		new SunJavaSpy().AddClassToClassMap(new StringClass(Notes.class.getName()), 8, status, 0);
		new SunJavaSpy().AddClassToClassMap(new StringClass(Level.class.getName()), 10, status, 0);
		assertEquals(CSqaStatus.SQA_SUCCESS, status.GetStatus());

		// Type 8 with no proxy named gives AwtLabelProxy, even though Notes is a TextArea.
		assertTrue(JavaClassMapper.GetCompInfo(new Notes()).getProxyObject() instanceof AwtLabelProxy);
		Level level = new Level();
		level.setValue(20);
		// Type 10 gives a proxy that reads the scrollbar's own value, 20 here.
		assertEquals(20, ((IRbtScrollBar) JavaClassMapper.GetCompInfo(level).getProxyObject()).getValue());
	}

	@Test
	void addClassToClassMapRefusesTypeZero() {
		CSqaStatus status = new CSqaStatus();
		// A type of 0 is refused even with a valid class name.
		new SunJavaSpy().AddClassToClassMap(new StringClass("some.Widget"), 0, status, 0);
		assertEquals(CSqaStatus.SQA_FAILURE, status.GetStatus());
	}
}
