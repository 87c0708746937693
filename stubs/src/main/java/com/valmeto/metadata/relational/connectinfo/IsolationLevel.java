// Stand-in for the platform's DB2 for i isolation levels.
package com.valmeto.metadata.relational.connectinfo;

public enum IsolationLevel {
	NONE, READ_UNCOMMITTED, READ_COMMITTED, REPEATABLE_READ, SERIALIZABLE
}
