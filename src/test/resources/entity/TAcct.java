/*
 * Source that TestGetColTest parses: its Javadoc, @Table name, and each @Column's attributes and
 * line comment are the expected values.
 */
package com.example.entity;

/**
 * Capital account
 */
@Entity
@Table(name="T_ACCT")
public class TAcct implements java.io.Serializable {
	@Id
	@Column(name = "ID", length = 32)
	private String id;

	// account number
	@Column(name = "ACCT_NO", length = 20, nullable = false)
	private String acctNo;

	// balance
	@Column(name = "BALANCE", precision = 16, scale = 2)
	private BigDecimal balance;
}
