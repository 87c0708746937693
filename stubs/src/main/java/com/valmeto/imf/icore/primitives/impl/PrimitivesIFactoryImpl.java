// Stand-in for the platform's factory of modelled primitives: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives.impl;

import com.valmeto.imf.icore.impl.IPrimitiveImpl;
import com.valmeto.imf.icore.primitives.IBoolean;
import com.valmeto.imf.icore.primitives.IByte;
import com.valmeto.imf.icore.primitives.ICharacter;
import com.valmeto.imf.icore.primitives.IDouble;
import com.valmeto.imf.icore.primitives.IFloat;
import com.valmeto.imf.icore.primitives.IInteger;
import com.valmeto.imf.icore.primitives.ILong;
import com.valmeto.imf.icore.primitives.IShort;
import com.valmeto.imf.icore.primitives.IString;

public final class PrimitivesIFactoryImpl {
	public static final PrimitivesIFactoryImpl I_INSTANCE = new PrimitivesIFactoryImpl();

	public IString createIString(String value) {
		IStringImpl string = new IStringImpl();
		string.setValue(value);
		return string;
	}

	public IInteger createIInteger(Integer value) {
		return new IIntegerImpl(value);
	}

	public IFloat createIFloat(Float value) {
		return new IFloatImpl(value);
	}

	public IDouble createIDouble(Double value) {
		return new IDoubleImpl(value);
	}

	public ILong createILong(Long value) {
		return new ILongImpl(value);
	}

	public IShort createIShort(Short value) {
		return new IShortImpl(value);
	}

	public IBoolean createIBoolean(Boolean value) {
		return new IBooleanImpl(value);
	}

	public ICharacter createICharacter(Character value) {
		return new ICharacterImpl(value);
	}

	public IByte createIByte(Byte value) {
		return new IByteImpl(value);
	}

	private static final class IIntegerImpl extends IPrimitiveImpl<Integer> implements IInteger {
		IIntegerImpl(Integer value) {
			super(value);
		}
	}

	private static final class IFloatImpl extends IPrimitiveImpl<Float> implements IFloat {
		IFloatImpl(Float value) {
			super(value);
		}
	}

	private static final class IDoubleImpl extends IPrimitiveImpl<Double> implements IDouble {
		IDoubleImpl(Double value) {
			super(value);
		}
	}

	private static final class ILongImpl extends IPrimitiveImpl<Long> implements ILong {
		ILongImpl(Long value) {
			super(value);
		}
	}

	private static final class IShortImpl extends IPrimitiveImpl<Short> implements IShort {
		IShortImpl(Short value) {
			super(value);
		}
	}

	private static final class IBooleanImpl extends IPrimitiveImpl<Boolean> implements IBoolean {
		IBooleanImpl(Boolean value) {
			super(value);
		}
	}

	private static final class ICharacterImpl extends IPrimitiveImpl<Character> implements ICharacter {
		ICharacterImpl(Character value) {
			super(value);
		}
	}

	private static final class IByteImpl extends IPrimitiveImpl<Byte> implements IByte {
		IByteImpl(Byte value) {
			super(value);
		}
	}
}
