/* Stand-in for com.androidnetworking.common.Priority (Fast Android Networking, library not served):
   the urgency a request is marked with. */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
