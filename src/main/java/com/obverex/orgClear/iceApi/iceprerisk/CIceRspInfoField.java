package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Slice struct ::iceprerisk::CIceRspInfoField: the result of a request, ErrorID 0 meaning success.
 */
public class CIceRspInfoField implements java.io.Serializable {
	public int ErrorID;
	public String ErrorMsg;

	public CIceRspInfoField() {
		ErrorMsg = "";
	}

	public void __write(IceInternal.BasicStream __os) {
		__os.writeInt(ErrorID);
		__os.writeString(ErrorMsg);
	}

	public void __read(IceInternal.BasicStream __is) {
		ErrorID = __is.readInt();
		ErrorMsg = __is.readString();
	}

	/** A null struct is marshalled as a default-valued one, as Ice does. */
	public static void __write(IceInternal.BasicStream __os, CIceRspInfoField __v) {
		if (__v == null) {
			__nullMarshalValue.__write(__os);
		} else {
			__v.__write(__os);
		}
	}

	public static CIceRspInfoField __read(IceInternal.BasicStream __is, CIceRspInfoField __v) {
		if (__v == null) {
			__v = new CIceRspInfoField();
		}
		__v.__read(__is);
		return __v;
	}

	private static final CIceRspInfoField __nullMarshalValue = new CIceRspInfoField();

	public static final long serialVersionUID = 1L;
}
