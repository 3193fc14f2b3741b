/*
 * Empty marker type; only its class carries meaning to receivers.
 */
package com.solrorel.beauty.event;

public class DeleteVideoEvent {
}
