// Stand-in for the B4A runtime's SFtp object, written for this project on the JSch library:
// listing and downloading in the background, with the completed events and the host-key prompt
// raised on the main thread.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class SFtpWrapper {
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final LinkedBlockingQueue<Boolean> promptAnswer = new LinkedBlockingQueue<Boolean>();
	private BA ba;
	private String event, user, password, host, knownHosts;
	private int port;
	private Session session;
	private ChannelSftp channel;

	public static class SFTPFileWrapper extends AbsObjectWrapper<ChannelSftp.LsEntry> {
		public String getName() {
			return getObject().getFilename();
		}
	}

	public void Initialize(BA ba, String eventName, String user, String password, String host, int port) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		this.user = user;
		this.password = password;
		this.host = host;
		this.port = port;
	}

	public void SetKnownHostsStore(String dir, String fileName) {
		knownHosts = new java.io.File(dir, fileName).getAbsolutePath();
	}

	/** The answer to the last <event>_promptyesno. */
	public void SetPromptResult(boolean result) {
		promptAnswer.offer(result);
	}

	private ChannelSftp connect() throws Exception {
		if (channel != null && channel.isConnected())
			return channel;
		JSch jsch = new JSch();
		if (knownHosts != null)
			jsch.setKnownHosts(knownHosts);
		session = jsch.getSession(user, host, port);
		session.setPassword(password);
		session.setConfig("StrictHostKeyChecking", "ask");
		session.setConfig("PreferredAuthentications", "password");
		session.setUserInfo(new Prompt());
		session.connect(15000);
		channel = (ChannelSftp) session.openChannel("sftp");
		channel.connect(15000);
		return channel;
	}

	private void close() {
		if (session != null)
			session.disconnect();
		session = null;
		channel = null;
	}

	/** Raises <event>_listcompleted(path, success, folders, files). */
	public void List(BA ba, final String path) {
		worker.execute(new Runnable() {
			public void run() {
				ArrayList<SFTPFileWrapper> folders = new ArrayList<SFTPFileWrapper>(), files = new ArrayList<SFTPFileWrapper>();
				boolean success = true;
				try {
					for (Object o : (Vector<?>) connect().ls(path)) {
						SFTPFileWrapper f = new SFTPFileWrapper();
						f.setObject((ChannelSftp.LsEntry) o);
						(f.getObject().getAttrs().isDir() ? folders : files).add(f);
					}
				} catch (Exception e) {
					BA.LogInfo("SFTP list " + path + ": " + e);
					close();
					folders.clear();
					files.clear();
					success = false;
				}
				raise("_listcompleted", path, success, folders.toArray(new SFTPFileWrapper[0]),
						files.toArray(new SFTPFileWrapper[0]));
			}
		});
	}

	/** Raises <event>_downloadcompleted(serverPath, success). */
	public void DownloadFile(BA ba, final String serverPath, final String dir, final String fileName) {
		// No <event>_downloadprogress is raised in this stub, only <event>_downloadcompleted once
		// the transfer ends, unlike B4A's SFtp, which also reports progress while the file
		// downloads.
		worker.execute(new Runnable() {
			public void run() {
				boolean success = true;
				try {
					connect().get(serverPath, new java.io.File(dir, fileName).getAbsolutePath());
				} catch (Exception e) {
					BA.LogInfo("SFTP download " + serverPath + ": " + e);
					close();
					success = false;
				}
				raise("_downloadcompleted", serverPath, success);
			}
		});
	}

	private void raise(String name, Object... params) {
		ba.raiseEventFromDifferentThread(this, null, 0, event + name, false, params);
	}

	private class Prompt implements UserInfo {
		public boolean promptYesNo(String message) {
			promptAnswer.clear();
			raise("_promptyesno", message);
			try {
				return promptAnswer.take();
			} catch (InterruptedException e) {
				return false;
			}
		}

		public String getPassphrase() {
			return null;
		}

		public String getPassword() {
			return password;
		}

		public boolean promptPassword(String message) {
			return true;
		}

		public boolean promptPassphrase(String message) {
			return false;
		}

		public void showMessage(String message) {
		}
	}
}
