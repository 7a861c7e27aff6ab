/*
 * Runs shell commands in a child sh or su process by writing them line by line to its standard
 * input. It then optionally collects the output and waits for the exit code. Every execCommand
 * overload turns its input into a String array and ends in the three-argument String[] version,
 * which packs exit code, stdout and stderr into a CommandResult. checkRootPermission and chmod are
 * thin callers of that method.
 */
package com.nornelia.wytgold.gx.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ShellUtils {
	public static final String COMMAND_SU = "su";
	public static final String COMMAND_SH = "sh";
	public static final String COMMAND_EXIT = "exit\n";
	public static final String COMMAND_LINE_END = "\n";

	/**
	 * 检查是否存在 Root权限
	 *
	 * @return 有Root权限返回 {@code true}，否则返回 {@code false}
	 */
	public static boolean checkRootPermission() {
		// True only when an su shell starts and "echo root" exits with code 0; any exception
		// leaves the result at -1, giving false.
		return execCommand("echo root", true, true).result == 0;
	}

	/**
	 * 执行命令并且返回结果
	 *
	 * @param command 命令
	 * @param isRoot 是否需要Root权限
	 * @return 结果代码
	 */
	public static CommandResult execCommand(String command, boolean isRoot) {
		return execCommand(new String[] { command }, isRoot, true);
	}

	/**
	 * 执行命令并且返回结果
	 *
	 * @param commands 命令列表
	 * @param isRoot 是否需要Root权限
	 * @return 结果代码
	 */
	public static CommandResult execCommand(List<String> commands, boolean isRoot) {
		// A null list stays null so the array overload returns its -1 result instead of throwing.
		return execCommand(commands == null ? null : commands.toArray(new String[] {}), isRoot, true);
	}

	/**
	 * 执行命令并且返回结果
	 *
	 * @param commands 命令列表
	 * @param isRoot 是否需要Root权限
	 * @return 结果代码
	 */
	public static CommandResult execCommand(String[] commands, boolean isRoot) {
		return execCommand(commands, isRoot, true);
	}

	/**
	 * 执行命令并且返回结果
	 *
	 * @param command 命令
	 * @param isRoot 是否需要Root权限
	 * @param isNeedResultMsg 是否需要返回结果消息
	 * @return 结果代码
	 */
	public static CommandResult execCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
		return execCommand(new String[] { command }, isRoot, isNeedResultMsg);
	}

	/**
	 * 执行命令并且返回结果
	 *
	 * @param commands 命令列表
	 * @param isRoot 是否需要Root权限
	 * @param isNeedResultMsg 是否需要返回结果消息
	 * @return 结果代码
	 */
	public static CommandResult execCommand(List<String> commands, boolean isRoot, boolean isNeedResultMsg) {
		return execCommand(commands == null ? null : commands.toArray(new String[] {}), isRoot, isNeedResultMsg);
	}

	/**
	 * 执行命令并且返回结果
	 *
	 * @param commands 命令链表
	 * @param isRoot 是否需要Root权限
	 * @param isNeedResultMsg 是否需要返回结果消息
	 * @return 结果代码
	 */
	public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
		// -1 is returned unchanged when there are no commands, or when an exception happens before
		// waitFor() completes.
		int result = -1;
		if (commands == null || commands.length == 0) {
			return new CommandResult(result, null, null);
		}

		Process process = null;
		BufferedReader successResult = null;
		BufferedReader errorResult = null;
		StringBuilder successMsg = null;
		StringBuilder errorMsg = null;

		DataOutputStream os = null;
		try {
			Log.d("PackageUtils", "isRoot : " + isRoot);
			// All commands run in this single process, so shell state such as the working
			// directory carries from one command to the next.
			process = Runtime.getRuntime().exec(isRoot ? COMMAND_SU : COMMAND_SH);
			os = new DataOutputStream(process.getOutputStream());
			for (String command : commands) {
				Log.d("PackageUtils", "command : " + command);
				// Null entries in the array are skipped; the remaining commands still run.
				if (command == null) {
					continue;
				}

				os.writeBytes(command + COMMAND_LINE_END);
				os.flush();
			}
			// Writing exit and closing stdin lets the shell finish after the last command, so the
			// reads and waitFor below can return.
			os.writeBytes(COMMAND_EXIT);
			os.flush();
			os.close();

			// get command result
			if (isNeedResultMsg) {
				successMsg = new StringBuilder();
				errorMsg = new StringBuilder();
				successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
				errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
				String s;
				// Lines are appended without separators, so "a\nb" on stdout becomes "ab"; stdout
				// is read to its end before stderr is read.
				while ((s = successResult.readLine()) != null) {
					successMsg.append(s);
				}
				while ((s = errorResult.readLine()) != null) {
					errorMsg.append(s);
				}
			}
			result = process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (successResult != null) {
					successResult.close();
				}
				if (errorResult != null) {
					errorResult.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (process != null) {
				// destroy() runs in every case where a process was started, including after a
				// normal exit.
				process.destroy();
			}
		}
		// The message fields stay null when isNeedResultMsg is false or an exception occurs before
		// the readers are set up.
		return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
	}

	public static void chmod(String param, String dir) {

		// Example: chmod("755", "dir") runs "chmod 755 dir" in sh, discarding the output and the
		// exit code.
		String command = "chmod " + param + " " + dir;

		execCommand(command, false, false);

	}

	public static class CommandResult {
		/**
		 * Exit code of the shell, or -1 in the cases described in execCommand.
		 */
		public int result;
		public String successMsg;
		public String errorMsg;

		public CommandResult(int result) {
			this.result = result;
		}

		public CommandResult(int result, String successMsg, String errorMsg) {
			this.result = result;
			this.successMsg = successMsg;
			this.errorMsg = errorMsg;
		}

		@Override public String toString() {
			return "CommandResult [result=" + result + ", successMsg=" + successMsg + ", errorMsg=" + errorMsg + "]";
		}
	}
}
