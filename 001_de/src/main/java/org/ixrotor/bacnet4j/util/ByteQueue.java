package org.ixrotor.bacnet4j.util;

/**
 * A growable first-in first-out queue of bytes. The stack encodes into it with the push methods
 * and decodes from it with the pop and peek methods.
 */
public class ByteQueue {
	private byte[] queue;
	private int head = 0;
	private int size = 0;

	public ByteQueue() {
		this(64);
	}

	public ByteQueue(int capacity) {
		queue = new byte[Math.max(capacity, 1)];
	}

	/**
	 * The bytes are copied, so the array may be changed afterwards.
	 */
	public ByteQueue(byte[] b) {
		this(b, 0, b.length);
	}

	public ByteQueue(byte[] b, int offset, int length) {
		this(length);
		push(b, offset, length);
	}

	public void push(int b) {
		room(1);
		queue[(head + size) % queue.length] = (byte) b;
		size++;
	}

	public void push(byte[] b) {
		push(b, 0, b.length);
	}

	public void push(byte[] b, int offset, int length) {
		for (int i = 0; i < length; i++)
			push(b[offset + i]);
	}

	/**
	 * Appends what the other queue holds without consuming it.
	 */
	public void push(ByteQueue other) {
		push(other.peekAll());
	}

	public void pushU2B(int value) {
		push(value >> 8);
		push(value);
	}

	public void pushS4(int value) {
		pushU2B(value >> 16);
		pushU2B(value);
	}

	public byte pop() {
		if (size == 0)
			throw new ArrayIndexOutOfBoundsException("The queue is empty");
		byte b = queue[head];
		head = (head + 1) % queue.length;
		size--;
		return b;
	}

	public int popU1B() {
		return pop() & 0xff;
	}

	public int popU2B() {
		return (popU1B() << 8) | popU1B();
	}

	public int popS4() {
		return (popU2B() << 16) | popU2B();
	}

	/**
	 * Fills the array from the head of the queue and returns how many bytes were moved.
	 */
	public int pop(byte[] b) {
		int count = Math.min(b.length, size);
		for (int i = 0; i < count; i++)
			b[i] = pop();
		return count;
	}

	public byte[] popAll() {
		byte[] b = new byte[size];
		pop(b);
		return b;
	}

	/**
	 * Drops up to length bytes from the head.
	 */
	public void pop(int length) {
		length = Math.min(length, size);
		head = (head + length) % queue.length;
		size -= length;
	}

	/**
	 * The byte at the index counted from the head; the queue is left as it is.
	 */
	public byte peek(int index) {
		if (index < 0 || index >= size)
			throw new ArrayIndexOutOfBoundsException(index);
		return queue[(head + index) % queue.length];
	}

	public byte[] peekAll() {
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++)
			b[i] = peek(i);
		return b;
	}

	public int size() {
		return size;
	}

	private void room(int length) {
		if (size + length <= queue.length)
			return;
		byte[] bigger = new byte[Math.max(queue.length * 2, size + length)];
		for (int i = 0; i < size; i++)
			bigger[i] = peek(i);
		queue = bigger;
		head = 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < size; i++)
			sb.append(i == 0 ? "" : ",").append(String.format("%02x", peek(i)));
		return sb.append(']').toString();
	}
}
