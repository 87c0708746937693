// Stand-in for the platform's ODBC provider types.
package com.valmeto.metadata.relational.connectinfo;

public enum ODBCProvider {
	OTHER, SQL_SERVER, SYBASE, TERADATA
}
