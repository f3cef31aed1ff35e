#!/usr/bin/env python3
"""Stand-in for the 2050 HF radio, a device: links a pty as a serial port with socat, answers
the handshake "IS" + CR with CR "Y" CR, and echoes every other byte back.

Usage: stubs/radio2050.py [LINK]   (default /dev/ttyUSB91; making a link in /dev needs root)
"""
import subprocess
import sys

link = sys.argv[1] if len(sys.argv) > 1 else "/dev/ttyUSB91"
socat = subprocess.Popen(["socat", f"PTY,link={link},raw,echo=0", "-"],
                         stdin=subprocess.PIPE, stdout=subprocess.PIPE, bufsize=0)
line = b""
while byte := socat.stdout.read(1):
    if byte == b"\r":
        socat.stdin.write(b"\rY\r" if line == b"IS" else byte)
        line = b""
    else:
        socat.stdin.write(byte)
        line += byte
