# Stand-in for the app's backend (the real one can't be had here); see README.md.
# Serves, from data.json beside it: the other-apps list, the categories of a type, the frames of a
# category, and the image files under images/. Runs as a plain HTTP proxy target and answers CONNECT
# with TLS (certificate and key in the folder given as the first argument, made by run.sh).
# Writes the port it listens on to <folder>/port.
import json
import os
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
APPS_PATH = "/appsserv/chg_cutcutting.php"
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)


def reply_for(target):
    """The JSON reply for a request target: the value the app appends picks it, else the path."""
    text = unquote(target)
    types = {c["f_type"] for c in DATA["categories"]}
    for name in sorted(types, key=len, reverse=True):
        if text.endswith(name):
            return {"frm": [c for c in DATA["categories"] if c["f_type"] == name]}
    for name in sorted({c["f_cat"] for c in DATA["categories"]}, key=len, reverse=True):
        if text.endswith(name):
            return {"frm": [f for f in DATA["frames"] if f["f_cat"] == name]}
    if urlsplit(target).path == APPS_PATH:
        return {"Apps": DATA["apps"]}
    return None


class Handler(BaseHTTPRequestHandler):
    def parse_request(self):
        # The JVM sends a space in the query raw: join the middle words of the request line.
        words = self.raw_requestline.rstrip(b"\r\n").split(b" ")
        if len(words) > 3:
            self.raw_requestline = b" ".join([words[0], b"%20".join(words[1:-1]), words[-1]]) + b"\r\n"
        return super().parse_request()

    def do_CONNECT(self):
        self.send_response(200, "Connection established")
        self.end_headers()
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(os.path.join(sys.argv[1], "cert.pem"), os.path.join(sys.argv[1], "key.pem"))
        self.connection = context.wrap_socket(self.connection, server_side=True)
        self.rfile = self.connection.makefile("rb")
        self.wfile = self.connection.makefile("wb")
        self.close_connection = False
        while not self.close_connection:
            self.handle_one_request()

    def do_GET(self):
        path = urlsplit(self.path).path
        if path.startswith("/images/"):
            file = os.path.join(HERE, "images", os.path.basename(path))
            if os.path.isfile(file):
                with open(file, "rb") as f:
                    return self.send(f.read(), "image/png")
        data = reply_for(self.path)
        if data is None:
            return self.send(b"not found", "text/plain", 404)
        self.send(json.dumps(data).encode(), "application/json")

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        self.do_GET()

    def send(self, body, content_type, code=200):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)
        self.wfile.flush()


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", 0), Handler)
    with open(os.path.join(sys.argv[1], "port.tmp"), "w") as f:
        f.write(str(server.server_address[1]))
    os.rename(os.path.join(sys.argv[1], "port.tmp"), os.path.join(sys.argv[1], "port"))
    server.serve_forever()
