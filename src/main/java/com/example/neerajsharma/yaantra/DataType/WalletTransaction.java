package com.example.neerajsharma.yaantra.DataType;

/**
 * Declares no fields or methods; instances carry nothing but their type.
 */
public class WalletTransaction {
}
