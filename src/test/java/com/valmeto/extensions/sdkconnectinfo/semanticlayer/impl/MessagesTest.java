/*
 * Checks the plug-in's message enum: formatting with and without arguments, that every constant
 * has text in the bundle, and how both exception types build their message from a constant and
 * arguments. The second test reloads the enum where its bundle cannot be found and checks the
 * fallback to the constant's name.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class MessagesTest {

	@Test
	void messages() {
		assertEquals("The code page ID 2252 is not valid.",
				SemanticsdkconnectinfoexcepMsg.getText(SemanticsdkconnectinfoexcepMsg.INVALID_CODE_PAGE_ID, 2252));
		assertEquals("The presentation layout of connection type ORACLE from adapter Sample is not valid.",
				SemanticsdkconnectinfoexcepMsg.INVALID_PRESENTATION_LAYOUT.getText(Locale.ENGLISH, "ORACLE", "Sample"));
		// Without arguments the text is returned as it stands.
		assertEquals("The option {0} is unknown.", SemanticsdkconnectinfoexcepMsg.getText(SemanticsdkconnectinfoexcepMsg.UNKNOWN_OPTION));
		// The constant's name is the assertion message, so a failure shows which constant lacks
		// text.
		for (SemanticsdkconnectinfoexcepMsg message : SemanticsdkconnectinfoexcepMsg.values()) {
			assertTrue(SemanticsdkconnectinfoexcepMsg.isAvailable(message), message.name());
		}
		assertEquals("The key page.name is not in the resource bundle.",
				new ConnectionPluginException(SemanticsdkconnectinfoexcepMsg.KEY_NOT_FOUND, "page.name").getMessage());
		assertEquals("The option poolSize cannot be updated.", new ValidationException(
				SemanticsdkconnectinfoexcepMsg.UPDATION_NOT_SUPPORTED, new Object[] { "poolSize" }).getMessage());
	}

	/**
	 * Loads the message enum again through a class loader that finds no message bundle.
	 */
	@Test
	void messagesWithoutTheirTextFallBackToTheirKey() throws Exception {
		// A child loader defines the enum again from the parent's class file bytes, so the enum's
		// static setup runs once more in a separate class, while every other class is still
		// delegated to the parent.
		String enumName = SemanticsdkconnectinfoexcepMsg.class.getName();
		ClassLoader parent = SemanticsdkconnectinfoexcepMsg.class.getClassLoader();
		ClassLoader withoutBundle = new ClassLoader(parent) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(enumName)) {
					return super.loadClass(name, resolve);
				}
				// The class-loading lock together with findLoadedClass keeps a repeated request
				// from defining the class a second time, which defineClass would reject with a
				// LinkageError.
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded == null) {
						try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
							byte[] bytes = in.readAllBytes();
							loaded = defineClass(name, bytes, 0, bytes.length);
						} catch (IOException e) {
							throw new ClassNotFoundException(name, e);
						}
					}
					return loaded;
				}
			}

			@Override
			public URL getResource(String name) {
				// Hides any resource whose name contains the bundle's base name, so the reloaded
				// enum finds no message text.
				return name.contains("SemanticSDKConnectInfoMsgBundle") ? null : super.getResource(name);
			}
		};
		// Members are reached by reflection because the reloaded class is distinct from the
		// compiled-in enum, so casting its constants to that type would fail.
		Class<?> messages = withoutBundle.loadClass(enumName);
		Object keyNotFound = messages.getField("KEY_NOT_FOUND").get(null);
		// Without text, getText gives the key followed by the arguments in brackets, or just the
		// key when there are no arguments, and isAvailable reports false.
		assertEquals("KEY_NOT_FOUND [a, 1]",
				messages.getMethod("getText", messages, Object[].class).invoke(null, keyNotFound, new Object[] { "a", 1 }));
		assertEquals("KEY_NOT_FOUND", messages.getMethod("getText", messages).invoke(null, keyNotFound));
		assertFalse((Boolean) messages.getMethod("isAvailable", messages).invoke(null, keyNotFound));
	}
}
