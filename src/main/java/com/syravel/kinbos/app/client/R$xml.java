/*
 * XML resource IDs, readable through Resources.getXml. The values skip 0x7f140002, so a field's
 * position gives no ID.
 */
package com.syravel.kinbos.app.client;

public final class R$xml {
  public static final int backup_rules=0x7f140000;
  public static final int data_extraction_rules=0x7f140001;
  public static final int file_paths=0x7f140003;
  public static final int network_security_config=0x7f140004;
}
