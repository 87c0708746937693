// Stand-in for the platform's core datatypes: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

import com.valmeto.imf.icore.impl.IDatatypeImpl;

public interface ICoreDatatypes {
	IType I_STRING = new IDatatypeImpl("String");
	IType I_INTEGER = new IDatatypeImpl("Integer");
	IType I_FLOAT = new IDatatypeImpl("Float");
	IType I_DOUBLE = new IDatatypeImpl("Double");
	IType I_LONG = new IDatatypeImpl("Long");
	IType I_SHORT = new IDatatypeImpl("Short");
	IType I_CHARACTER = new IDatatypeImpl("Character");
	IType I_BOOLEAN = new IDatatypeImpl("Boolean");
	IType I_BYTE = new IDatatypeImpl("Byte");
}
